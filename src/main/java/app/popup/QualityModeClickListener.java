/*
 * Applies one of five quality modes picked in the quality dropdown. On click it reads the owner
 * dropdown's GenericCallback: its second value must be the PhoneSettingActivity and its first the
 * OptionDropdown to close. Each branch sets the activity's qualityMode, saves the same number
 * under client_quality_mode, refreshes the resolution text and dismisses the dropdown, in that
 * order.
 */
package app.popup;

import android.view.View;

import com.example.webrtccloudgame.ui.PhoneSettingActivity;

import app.callback.GenericCallback;
import app.telribex.TelriBexUtils;

public final class QualityModeClickListener implements View.OnClickListener {
    /**
     * 0..4 from the dropdown rows; any value outside 0..3 takes the default branch and stores 4.
     */
    private final int mode;
    private final OptionDropdown owner;


    public QualityModeClickListener(OptionDropdown owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                GenericCallback callback = (GenericCallback) owner.callback;
                PhoneSettingActivity phoneSettingActivity = (PhoneSettingActivity) callback.second;
                // The in-memory mode and the saved value get the same number, so the activity and
                // the stored setting match after the click.
                phoneSettingActivity.qualityMode = 0;
                TelriBexUtils.saveInt(phoneSettingActivity.context, 0, "client_quality_mode");
                // Runs only after both writes, so the refresh is called with the new mode already
                // in place.
                phoneSettingActivity.refreshResolutionText();
                ((OptionDropdown) callback.first).dismiss();
                break;
            case 1:
                GenericCallback callback2 = (GenericCallback) owner.callback;
                PhoneSettingActivity activity = (PhoneSettingActivity) callback2.second;
                activity.qualityMode = 1;
                TelriBexUtils.saveInt(activity.context, 1, "client_quality_mode");
                activity.refreshResolutionText();
                ((OptionDropdown) callback2.first).dismiss();
                break;
            case 2:
                GenericCallback callback3 = (GenericCallback) owner.callback;
                PhoneSettingActivity activity2 = (PhoneSettingActivity) callback3.second;
                activity2.qualityMode = 2;
                TelriBexUtils.saveInt(activity2.context, 2, "client_quality_mode");
                activity2.refreshResolutionText();
                ((OptionDropdown) callback3.first).dismiss();
                break;
            case 3:
                GenericCallback callback4 = (GenericCallback) owner.callback;
                PhoneSettingActivity activity3 = (PhoneSettingActivity) callback4.second;
                activity3.qualityMode = 3;
                TelriBexUtils.saveInt(activity3.context, 3, "client_quality_mode");
                activity3.refreshResolutionText();
                ((OptionDropdown) callback4.first).dismiss();
                break;
            // Covers index 4, the low row, and any other index not handled above.
            default:
                GenericCallback callback5 = (GenericCallback) owner.callback;
                PhoneSettingActivity activity4 = (PhoneSettingActivity) callback5.second;
                activity4.qualityMode = 4;
                TelriBexUtils.saveInt(activity4.context, 4, "client_quality_mode");
                activity4.refreshResolutionText();
                ((OptionDropdown) callback5.first).dismiss();
                break;
        }

    }
}
