/*
 * Handles a long press on a CloudDeviceAdapter guest row. When the adapter's selectMode is 0, it
 * reports action 9 to the fragment if one exists and returns true to consume the press. In any
 * other mode it returns false, so the press is not consumed.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import com.zalverio.telribex.bean.GuestListBean;

public final class GuestLongClickListener implements View.OnLongClickListener {
    public final GuestListBean guest;
    public final int position;
    public final CloudDeviceAdapter adapter;

    public GuestLongClickListener(CloudDeviceAdapter adapter, GuestListBean guest, int i) {
        this.adapter = adapter;
        this.guest = guest;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.selectMode == 0) {
            if (adapter.fragment != null) {
                adapter.fragment.onItemClick(9, position, guest);
            }
            return true;
        }
        return false;
    }
}
