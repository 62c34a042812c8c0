/*
 * Click handler for PhoneSettingActivity with nine actions chosen by ordinal. Ordinals 2 to 5 flip
 * a toggle, copy its new state into a WebUrlHelper flag and save it with saveBoolean. Ordinal 1
 * toggles the microphone through setMicSupport and asks for audio permission when turning it on.
 * Ordinals 0, 6, 7 and the default open a dropdown anchored at the matching label, preselect the
 * activity's current value and attach a callback that receives the choice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.R;

import java.util.ArrayList;

import app.callback.GenericCallback;
import app.web.WebUrlHelper;
import app.dispatch.ActionDispatcher;
import app.popup.OptionDropdown;
import app.popup.ResizeModeDropdown;
import app.popup.WanModeDropdown;
import setting.PhoneWanModeSelectListener;
import app.telribex.TelriBexUtils;
import app.telribex.PermissionHelper;

public final class PhoneSettingClickListener implements View.OnClickListener {
    public final int ordinal;
    public final PhoneSettingActivity activity;

    public PhoneSettingClickListener(PhoneSettingActivity phoneSettingActivity, int i) {
        this.ordinal = i;
        this.activity = phoneSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (ordinal) {
            case 0:
                // Nothing opens until guestList is loaded; the line types offered are derived from
                // it, and the current wanMode is preselected.
                if (this.activity.guestList != null) {
                    int i = this.activity.wanMode;
                    ArrayList wanLineTypes = TelriBexUtils.getWanLineTypes(this.activity.guestList);
                    WanModeDropdown wanModeDropdown = new WanModeDropdown(this.activity, i, wanLineTypes);
                    // The x offset comes from the popupwindow_aspect_xoff_big dimension;
                    // PhoneWanModeSelectListener receives the selection.
                    wanModeDropdown.useOffset = true;
                    wanModeDropdown.xOffset = this.activity.getResources().getDimensionPixelSize(R.dimen.popupwindow_aspect_xoff_big);
                    wanModeDropdown.listener = new PhoneWanModeSelectListener(this.activity, wanModeDropdown);
                    wanModeDropdown.show(this.activity.tvWanMode);
                    return;
                }
                return;
            case 1:
                this.activity.toggleMic.toggle();
                // checked is read after toggle(), so it holds the new state. Support is switched
                // on before the permission result arrives, with request code 100 and a
                // UiActionCallback of ordinal 8.
                if (this.activity.toggleMic.checked) {
                    WebUrlHelper.setMicSupport(true);
                    new PermissionHelper().requestPermissions(this.activity, PermissionHelper.audioPermissions, 100, new UiActionCallback(8, this.activity));
                    return;
                }
                WebUrlHelper.setMicSupport(false);
                return;
            case 2:
                this.activity.toggleAudio.toggle();
                WebUrlHelper.audioSupport = this.activity.toggleAudio.checked;
                // Each setting has its own key; "ime input" holds the imeInput flag that
                // MultiTextWatcher checks before forwarding keystrokes.
                TelriBexUtils.saveBoolean(CApplication.appContext, "global_audio_support", WebUrlHelper.audioSupport);
                return;
            case 3:
                this.activity.toggleMultiSync.toggle();
                WebUrlHelper.multiSync = this.activity.toggleMultiSync.checked;
                TelriBexUtils.saveBoolean(CApplication.appContext, "global_multi_sync", WebUrlHelper.multiSync);
                return;
            case 4:
                this.activity.toggleImeMode.toggle();
                WebUrlHelper.imeInput = this.activity.toggleImeMode.checked;
                TelriBexUtils.saveBoolean(CApplication.appContext, "ime input", WebUrlHelper.imeInput);
                return;
            case 5:
                this.activity.toggleOrientation.toggle();
                WebUrlHelper.orientationSupport = this.activity.toggleOrientation.checked;
                TelriBexUtils.saveBoolean(CApplication.appContext, "global_orientation_support", WebUrlHelper.orientationSupport);
                return;
            case 6:
                PhoneSettingActivity phoneSettingActivity = this.activity;
                // When virtualKeyVisible is 1 the dropdown preselects 2, otherwise the stored
                // direction. This is the inverse of FrameOptionSelectListener, where choosing type
                // 2 sets virtualKeyVisible to 1.
                int i2 = phoneSettingActivity.virtualKeyVisible == 1 ? 2 : phoneSettingActivity.virtualKeyDirection;
                ResizeModeDropdown resizeModeDropdown = new ResizeModeDropdown(phoneSettingActivity, i2, 1);
                resizeModeDropdown.callback = new GenericCallback(this.activity, 2, resizeModeDropdown);
                resizeModeDropdown.show(this.activity.tvVirtual);
                return;
            case 7:
                PhoneSettingActivity phoneSettingActivity2 = this.activity;
                int i3 = phoneSettingActivity2.aspectMode;
                // The third argument is 0 here against 1 for the virtual-key dropdown;
                // ActionDispatcher with ordinal 29 receives the choice.
                ResizeModeDropdown resizeModeDropdown2 = new ResizeModeDropdown(phoneSettingActivity2, i3, 0);
                resizeModeDropdown2.callback = new ActionDispatcher(this.activity, 29, resizeModeDropdown2);
                resizeModeDropdown2.show(this.activity.tvResize);
                return;
            default:
                PhoneSettingActivity phoneSettingActivity3 = this.activity;
                int i4 = phoneSettingActivity3.qualityMode;
                // The current quality is passed through selectedIndex rather than the constructor;
                // GenericCallback with ordinal 3 receives the choice.
                OptionDropdown optionDropdown = new OptionDropdown(phoneSettingActivity3, 0);
                optionDropdown.selectedIndex = i4;
                optionDropdown.callback = new GenericCallback(this.activity, 3, optionDropdown);
                optionDropdown.show(this.activity.tvResolution);
                return;
        }
    }
}
