package com.example.webrtccloudgame.adapter;

import android.text.TextUtils;

import app.account.SyncManager;
import app.dialog.ChangeBottomSheet;
import app.dialog.Refreshable;
import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;

/**
 * Confirms the model chosen in the stream page's change-phone sheet and sends the phone its new
 * profile. option is the sheet row: 0 a random model ("change_profile"), 1 the brand and model
 * typed in, 2 the model picked from the phone's earlier profiles ("change_profile N", N counted
 * from 1 as the phone lists them after the current one), 3 and on a model from the list. The
 * profile command has the same form as NewPhoneDialog's.
 */
public final class GuestActionHandler implements Refreshable {
    public final int option;
    public final ClientActivity activity;

    public GuestActionHandler(int option, ClientActivity activity) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void cleanup() {
        ClientActivity activity = this.activity;
        ChangeBottomSheet sheet = activity.deviceInfoDialog;
        String command;
        if (this.option == 0 || sheet == null) {
            command = "change_profile";
        } else if (this.option == 1) {
            DeviceInfo custom = (DeviceInfo) sheet.devices.get(1);
            if (TextUtils.isEmpty(custom.getBrand()) || TextUtils.isEmpty(custom.getModel())) {
                TelriBexUtils.showShortToast(activity, activity.getString(R.string.tips_newphone_msg_empty));
                return;
            }
            command = "change_profile_ex " + custom.getDisplay_name() + "::" + custom.getBrand() + "::" + custom.getModel();
        } else if (this.option == 2) {
            int index = sheet.adapter.historyDevices.indexOf(sheet.adapter.selectedDevice);
            if (index == -1) {
                TelriBexUtils.showShortToast(activity, activity.getString(R.string.tips_select_module));
                return;
            }
            command = "change_profile " + (index + 1);
        } else {
            DeviceInfo device = (DeviceInfo) sheet.devices.get(this.option);
            command = "change_profile_ex " + device.getDisplay_name() + "::" + device.getBrand() + "::" + device.getModel()
                    + "::" + device.getBoard() + "::" + device.getHardware();
        }
        ((SyncManager) activity.presenter).execOnGuest(activity.currentDevice, command + "\n");
        TelriBexUtils.showShortToast(activity, activity.getString(R.string.common_cmd_success1));
    }
}
