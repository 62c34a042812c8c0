/*
 * Copies text typed into an edit field into one DeviceInfo in the adapter's devices list. Type 0
 * writes the brand and any other type writes the model. In both cases the display name is then
 * rebuilt as brand, a hyphen and model. Only afterTextChanged does any work; the other two
 * callbacks return at once.
 */
package com.example.webrtccloudgame.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalverio.telribex.bean.DeviceInfo;

import java.util.ArrayList;

public final class DeviceTextWatcher implements TextWatcher {
    /**
     * Chooses the field to write: 0 means brand, and any other value means model.
     */
    public final int type;

    public final DeviceListAdapter adapter;

    /**
     * Index into adapter.devices, fixed at construction. If the list is reordered, the watcher
     * writes into whichever item now sits at this index.
     */
    public final int position;

    public DeviceTextWatcher(DeviceListAdapter deviceListAdapter, int position, int type) {
        this.type = type;
        this.adapter = deviceListAdapter;
        this.position = position;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (type) {
            case 0:
                DeviceInfo deviceInfo = (DeviceInfo) this.adapter.devices.get(this.position);
                deviceInfo.setBrand(editable.toString());
                ArrayList devices = this.adapter.devices;
                int pos = this.position;
                // The name is rebuilt from both current fields after the brand is stored. With
                // brand "A" and model "B" it becomes "A-B", and with an empty brand it becomes
                // "-B".
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(((DeviceInfo) devices.get(pos)).getBrand());
                nameBuilder.append("-");
                nameBuilder.append(((DeviceInfo) this.adapter.devices.get(this.position)).getModel());
                DeviceInfo deviceInfo2 = (DeviceInfo) devices.get(pos);
                deviceInfo2.setDisplay_name(nameBuilder.toString());
                return;
            default:
                // Same steps as the brand case, but the text goes into the model. The rebuilt name
                // still puts the brand first, so model "C" with brand "A" gives "A-C".
                DeviceInfo deviceInfo3 = (DeviceInfo) this.adapter.devices.get(this.position);
                deviceInfo3.setModel(editable.toString());
                ArrayList devices2 = this.adapter.devices;
                int pos2 = this.position;
                StringBuilder nameBuilder2 = new StringBuilder();
                nameBuilder2.append(((DeviceInfo) devices2.get(pos2)).getBrand());
                nameBuilder2.append("-");
                nameBuilder2.append(((DeviceInfo) this.adapter.devices.get(this.position)).getModel());
                DeviceInfo deviceInfo4 = (DeviceInfo) devices2.get(pos2);
                deviceInfo4.setDisplay_name(nameBuilder2.toString());
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (type) {
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (type) {
            case 1:
                return;
            default:
                return;
        }
    }
}
