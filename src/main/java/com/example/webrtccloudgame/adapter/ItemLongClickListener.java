/*
 * Reacts to long presses in two lists, chosen by the kind passed in. Kind 0 works on a
 * CloudDeviceAdapter row backed by a GuestListBean. Any other kind works on a MallRecyclerAdapter
 * row backed by a RegularFileBean.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.ui.FileFragmentCallback;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.BaseBean;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.RegularFileBean;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final BaseBean model;
    public final int position;

    public ItemLongClickListener(RecyclerView.Adapter adapter, BaseBean selectableItem, int i, int i2) {
        this.kind = i2;
        this.owner = adapter;
        this.model = selectableItem;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                BaseBean selectableItem = this.model;
                boolean isSelected = ((GuestListBean) selectableItem).isSelected();
                boolean z = false;
                if (isSelected) {
                    CloudDeviceAdapter cloudDeviceAdapter = (CloudDeviceAdapter) this.owner;
                    // All three conditions must hold: the item is already selected, selectMode is
                    // not 0, and the static HomeFragment.isSyncMode flag is on. Otherwise the
                    // press is left unconsumed.
                    if (cloudDeviceAdapter.selectMode != 0 && HomeFragment.isSyncMode) {
                        cloudDeviceAdapter.fragment.onItemClick(2, this.position, (GuestListBean) selectableItem);
                        z = true;
                    }
                }
                return z;
            default:
                BaseBean selectableItem2 = this.model;
                RegularFileBean regularFileBean = (RegularFileBean) selectableItem2;
                // The selection flips on each long press, and notifyItemChanged rebinds only this
                // row so its checked state is redrawn.
                regularFileBean.setSelected(!regularFileBean.isSelected());
                MallRecyclerAdapter mallRecyclerAdapter = (MallRecyclerAdapter) this.owner;
                mallRecyclerAdapter.notifyItemChanged(this.position);
                FileFragmentCallback fileFragmentCallback = (FileFragmentCallback) mallRecyclerAdapter.extraData;
                if (fileFragmentCallback != null) {
                    fileFragmentCallback.onFileLongPress((RegularFileBean) selectableItem2);
                }
                // File long presses never consume the event, even after toggling selection and
                // notifying the callback.
                return false;
        }
    }
}
