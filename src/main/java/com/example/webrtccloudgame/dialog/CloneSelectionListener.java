package com.example.webrtccloudgame.dialog;

import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.List;

/**
 * Told when a module group of the clone sheet changed its selection. The sheet's select-all box
 * then follows the guests: it is on only when every listed guest is selected.
 */
public final class CloneSelectionListener {
    public final HomeCloneBsDialog dialog;

    public CloneSelectionListener(HomeCloneBsDialog dialog) {
        this.dialog = dialog;
    }

    public void onCloneSelected(int position, DataTree tree) {
        HomeCloneBsDialog dialog = this.dialog;
        boolean allSelected = !dialog.treeItems.isEmpty();
        for (Object element : dialog.treeItems) {
            for (GuestListBean bean : (List<GuestListBean>) ((DataTree) element).getSubItems()) {
                if (!bean.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
        }
        dialog.cb.setActivated(allSelected);
    }
}
