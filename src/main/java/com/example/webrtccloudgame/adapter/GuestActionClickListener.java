/*
 * Sends a click on a guest row's action to the CloudDeviceAdapter's fragment. Type 0 reports
 * action 1. Any other type reports action 2, but only when the adapter's selectMode is 0 and the
 * guest has a non-null port. Nothing happens when the fragment is null.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import com.zalverio.telribex.bean.GuestListBean;

public final class GuestActionClickListener implements View.OnClickListener {
    public final GuestListBean guest;
    public final int position;
    public final CloudDeviceAdapter adapter;
    public final int type;

    public GuestActionClickListener(CloudDeviceAdapter adapter, GuestListBean guest, int i, int type) {
        this.type = type;
        this.adapter = adapter;
        this.guest = guest;
        this.position = i;
    }


    @Override
    public void onClick(View v) {

        switch (type) {
            case 0:
                if (adapter.fragment != null) {
                    adapter.fragment.onItemClick(1, position, guest);
                }
                break;
            default:
                if (adapter.fragment != null && adapter.selectMode == 0) {
                    if (guest.getPort() != null) adapter.fragment.onItemClick(2, position, guest);
                }
                break;
        }
    }
}
