package app.dialog;

import com.zalverio.telribex.bean.DeviceInfo;

/**
 * Told about a device model row of a device list: the action (0 when the row is picked, 50 when
 * the brand or model typed into the selected row changes), the row and its DeviceInfo.
 */
public interface DeviceSelectListener {
    void onItemSelected(int action, int position, DeviceInfo device);
}
