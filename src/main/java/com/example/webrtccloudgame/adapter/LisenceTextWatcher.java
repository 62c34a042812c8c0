package com.example.webrtccloudgame.adapter;

import com.example.webrtccloudgame.dialog.CloneSelectionListener;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;

import app.web.WebUrlHelper;

/**
 * Guest callback of one group's nested list in DeviceCloneTabAdapter (mode 0). The group counts as
 * selected while all of its guests are, and the tab adapter's listener is told of the change.
 */
public final class LisenceTextWatcher implements GuestListCallback {
    public final int position;
    public final DeviceCloneTabAdapter adapter;

    public LisenceTextWatcher(int position, DeviceCloneTabAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onGuestSelected(GuestListBean guest) {
        DataTree tree = (DataTree) this.adapter.items.get(this.position);
        tree.setSelected(WebUrlHelper.isAllSelected(tree.getSubItems()));
        CloneSelectionListener listener = (CloneSelectionListener) this.adapter.payload;
        if (listener != null) {
            listener.onCloneSelected(this.position, tree);
        }
    }
}
