/*
 * Passes a click on a CloudDeviceAdapter row to the adapter's fragment as onItemClick, with an
 * action code chosen by mode: 7 for mode 1 and 11 for every other mode. The guest is read from
 * adapter.guests at the position captured when the listener was built, not the row's position at
 * click time.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import com.zalverio.telribex.bean.GuestListBean;

public final class AdapterItemListener implements View.OnClickListener {
    public final int position;
    public final CloudDeviceAdapter adapter;
    public final int mode;

    public AdapterItemListener(CloudDeviceAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                adapter.fragment.onItemClick(11, position, (GuestListBean) adapter.guests.get(position));
                break;
            case 1:
                if (adapter.fragment != null) {
                    adapter.fragment.onItemClick(7, position, (GuestListBean) adapter.guests.get(position));
                }
                break;
            default:
                adapter.fragment.onItemClick(11, position, (GuestListBean) adapter.guests.get(position));
        }
    }
}
