/*
 * Handles two file-list events for a FileFragment. A long press on a file switches the fragment
 * into batch-selection mode with only that file selected. A file-type pick from the drawer changes
 * the filter and reloads the list. selectedCount serves as the batch-mode marker and is set to 1
 * on entry.
 */
package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.FileTypeBean;
import com.zalverio.telribex.bean.RegularFileBean;

import app.listener.ItemActionListener;
import app.web.WebUrlHelper;

public final class FileFragmentCallback implements ItemActionListener {
    public final FileFragment fragment;

    public FileFragmentCallback(FileFragment fileFragment) {
        this.fragment = fileFragment;
    }

    public void onFileLongPress(Object obj) {
        RegularFileBean regularFileBean = (RegularFileBean) obj;
        FileFragment fileFragment = this.fragment;
        // A long press while selectedCount is already 1 is ignored, so an existing selection is
        // kept.
        if (fileFragment.selectedCount == 1) {
            return;
        }
        fileFragment.selectedCount = 1;
        fileFragment.fileDrawer.setDrawerLockMode(1);
        fileFragment.fab.setVisibility(8);
        // The drawer is locked, the floating button hidden and the batch bar shown before the
        // selection changes.
        fileFragment.fileBatchOperateRl.setVisibility(0);
        // The selection is cleared to the pressed file alone before the label and adapter mode are
        // set. The final count is taken afterwards, so the counter shows that one file.
        WebUrlHelper.clearSelection(fileFragment.displayedFiles);
        regularFileBean.setSelected(true);
        fileFragment.fileBatchSelectStatusTv.setText(fileFragment.getString(R.string.common_choose_all));
        fileFragment.updateBatchSelection(0);
        // The adapter receives selectedCount, which is 1 at this point.
        fileFragment.fileAdapter.setSelectionMode(fileFragment.selectedCount);
        fileFragment.fileSelectRl.setVisibility(8);
        fileFragment.updateBatchSelection(WebUrlHelper.countSelected(fileFragment.displayedFiles));
    }

    @Override
    public void onActionResult(int i5, Object obj) {
        FileTypeBean fileTypeBean = (FileTypeBean) obj;
        FileFragment fileFragment = this.fragment;
        fileFragment.fileDrawer.closeDrawers();
        // Picking the type already in use only closes the drawer; the list is not reloaded.
        if (i5 == fileFragment.selectedFileType) {
            return;
        }
        fileFragment.selectedFileType = i5;
        fileFragment.fileTypeName.setText(fileTypeBean.getItemName());
        fileFragment.refreshFileList();
    }
}
