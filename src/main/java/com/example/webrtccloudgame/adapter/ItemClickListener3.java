/*
 * Routes a row tap to the screen that owns the list, depending on the kind given at construction.
 * Kind 0 needs a CloudDeviceAdapter, and any other kind needs a DeviceListAdapter. Pairing a kind
 * with the wrong adapter throws ClassCastException at the first tap.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.DeviceInfo;

import app.percent.MultiCallback;

public final class ItemClickListener3 implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int position;

    public ItemClickListener3(RecyclerView.Adapter adapter, int i, int i2) {
        this.kind = i2;
        this.owner = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CloudDeviceAdapter cloudDeviceAdapter = (CloudDeviceAdapter) this.owner;
                HomeFragment homeFragment = cloudDeviceAdapter.fragment;
                // Taps are ignored while the adapter's selectMode is 1, so in that mode this
                // listener does not open the device.
                if (homeFragment == null || cloudDeviceAdapter.selectMode == 1) {
                    return;
                }
                homeFragment.onItemClick(3, this.position, null);
                return;
            default:
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) this.owner;
                MultiCallback multiCallback = deviceListAdapter.callback;
                if (multiCallback != null) {
                    // The device is read from the adapter's list at click time, so a list that has
                    // shrunk since binding can make get throw.
                    multiCallback.selectDevice(0, this.position, (DeviceInfo) deviceListAdapter.devices.get(this.position));
                    return;
                }
                return;
        }
    }
}
