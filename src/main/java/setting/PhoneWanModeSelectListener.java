package setting;

import com.example.webrtccloudgame.ui.PhoneSettingActivity;

import app.popup.OnIndexSelectedListener;
import app.popup.WanModeDropdown;
import app.telribex.TelriBexUtils;

/**
 * The WAN line picked in the phone settings screen. The choice is checked against the first
 * available guest, saved under the key the stream screen reads ("clitent_wan_mode", spelled as
 * stored), and shown in the row.
 */
public final class PhoneWanModeSelectListener implements OnIndexSelectedListener {
    public final PhoneSettingActivity activity;
    public final WanModeDropdown popup;

    public PhoneWanModeSelectListener(PhoneSettingActivity activity, WanModeDropdown popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onIndexSelected(int index) {
        if (activity.wanMode != index) {
            activity.wanMode = TelriBexUtils.validateQualityIndex(index, activity.guestList);
            TelriBexUtils.saveInt(activity.context, activity.wanMode, "clitent_wan_mode");
            activity.refreshWanMode();
        }
        popup.dismiss();
    }
}
