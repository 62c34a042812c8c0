/*
 * Writes the text typed into one field of a device row back into the DeviceInfo at position in
 * holder's LinkedList: field 0 edits the brand, and any other value edits the model. After either
 * edit the display name is rebuilt from brand and model. If the device is selected, it is then
 * reported to the host with code 50, so the host sees the new name. Only the final text is used;
 * the before and during change callbacks do no work.
 */
package com.example.webrtccloudgame.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.DeviceSelectListener;
import com.zalverio.telribex.bean.DeviceInfo;

import java.util.LinkedList;

public final class DeviceTextWatcher2 implements TextWatcher {

    public final int field;
    public final MultiTypeAdapter holder;
    public final int position;

    public DeviceTextWatcher2(MultiTypeAdapter holder, int position, int field) {
        this.field = field;
        this.holder = holder;
        this.position = position;
    }

    private final void notifyChangeStart(int start, int count, int after, CharSequence s) {}

    private final void notifyChangeEnd(int start, int count, int after, CharSequence s) {}

    private final void notifyChangeBefore(int start, int count, int after, CharSequence s) {}

    private final void notifyChangeAfter(int start, int count, int after, CharSequence s) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // The display name is brand, "-", then model: brand "Acme" and model "X1" give "Acme-X1",
        // and changing the brand to "Acme2" gives "Acme2-X1".
        switch (this.field) {
            case 0:
                MultiTypeAdapter adapter = this.holder;
                int pos = this.position;

                ((DeviceInfo) ((LinkedList) adapter.dataItems).get(pos)).setBrand(s.toString());
                ((DeviceInfo) ((LinkedList) adapter.dataItems).get(pos)).setDisplay_name(
                        ((DeviceInfo) ((LinkedList) adapter.dataItems).get(pos)).getBrand() + "-"
                                + ((DeviceInfo) ((LinkedList) adapter.dataItems).get(pos)).getModel()
                );

                // The host hears of the edit only when it is set and this device is selected;
                // edits to unselected rows update the data silently.
                if ((DeviceSelectListener) adapter.host != null && ((DeviceInfo) ((LinkedList) adapter.dataItems).get(pos)).isSelected()) {
                    ((DeviceSelectListener) adapter.host).onItemSelected(50, pos, (DeviceInfo) ((LinkedList) adapter.dataItems).get(pos));
                }
                return;
            default:
                // Every field value other than 0 is treated as the model field.
                MultiTypeAdapter adapter2 = this.holder;
                int pos2 = this.position;

                ((DeviceInfo) ((LinkedList) adapter2.dataItems).get(pos2)).setModel(s.toString());
                ((DeviceInfo) ((LinkedList) adapter2.dataItems).get(pos2)).setDisplay_name(
                        ((DeviceInfo) ((LinkedList) adapter2.dataItems).get(pos2)).getBrand() + "-"
                                + ((DeviceInfo) ((LinkedList) adapter2.dataItems).get(pos2)).getModel()
                );

                if ((DeviceSelectListener) adapter2.host != null &&
                        ((DeviceInfo) ((LinkedList) adapter2.dataItems).get(pos2)).isSelected()) {
                    ((DeviceSelectListener) adapter2.host).onItemSelected(50, pos2, (DeviceInfo) ((LinkedList) adapter2.dataItems).get(pos2));
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No work before or during the edit; all handling happens in afterTextChanged.
        switch (this.field) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.field) {
            default:
        }
    }
}
