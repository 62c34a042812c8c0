/*
 * Handles the global audio switch in mode 0 and the orientation switch in any other mode. Each
 * change sets the matching WebUrlHelper static and saves the value through
 * TelriBexUtils.saveBoolean under its own key. GlobalSettingsFragment reads those statics when it
 * builds its switches.
 */
package app.dialog;

import android.widget.CompoundButton;

import app.telribex.TelriBexUtils;
import app.web.WebUrlHelper;
import com.example.webrtccloudgame.CApplication;

public final class GlobalSettingListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public GlobalSettingListener(int mode) {
        this.mode = mode;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.mode) {
            case 0:
                WebUrlHelper.audioSupport = checked;
                TelriBexUtils.saveBoolean(CApplication.appContext, "global_audio_support", checked);
                return;
            default:
                WebUrlHelper.orientationSupport = checked;
                TelriBexUtils.saveBoolean(CApplication.appContext, "global_orientation_support", checked);
                return;
        }
    }
}
