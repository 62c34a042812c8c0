/*
 * Tracks the spinner on a device row: while that row's radio button is checked, each spinner
 * choice becomes the adapter's selectedDevice.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zalverio.telribex.bean.DeviceInfo;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DeviceListAdapter adapter;
    public final SpinnerViewHolder holder;

    public SpinnerSelectionListener(DeviceListAdapter adapter, SpinnerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choices made while the radio button is unchecked are ignored, and position is used
        // directly as an index into historyDevices.
        if (this.holder.radioButton.isChecked()) {
            DeviceListAdapter adapter = this.adapter;
            adapter.selectedDevice = (DeviceInfo) adapter.historyDevices.get(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Intentionally left blank
    }
}
