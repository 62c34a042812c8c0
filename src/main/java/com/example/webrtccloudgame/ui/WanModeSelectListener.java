/*
 * Applies a WAN line choice from the ClientActivity dropdown. It stores the validated index, marks
 * the label yellow with a connecting text, disconnects any current session, saves the mode and
 * closes the popup.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.Color;

import com.zalverio.telribex.R;

import app.popup.OnIndexSelectedListener;
import app.popup.WanModeDropdown;
import app.telribex.TelriBexUtils;

public final class WanModeSelectListener implements OnIndexSelectedListener {
    public final ClientActivity activity;
    public final WanModeDropdown popup;

    public WanModeSelectListener(ClientActivity clientActivity, WanModeDropdown wanModeDropdown) {
        this.activity = clientActivity;
        this.popup = wanModeDropdown;
    }

    @Override // app.popup.OnIndexSelectedListener
    public void onIndexSelected(int i) {
        // Picking the current mode returns early and leaves the popup open.
        if (this.activity.wanMode == i) {
            return;
        }
        ClientActivity clientActivity = this.activity;
        // The stored value is validated against currentDevice and may differ from i, while the
        // early check compares the raw i.
        clientActivity.wanMode = TelriBexUtils.validateQualityIndex(i, clientActivity.currentDevice);
        this.activity.tvWanMode.setTextColor(Color.parseColor("#FFD569"));
        this.activity.tvWanMode.setText(R.string.during_connection);
        if (this.activity.rtcSession != null) {
            this.activity.resetPingViews();
            this.activity.rtcSession.disconnect(5, true);
        }
        TelriBexUtils.saveInt(this.activity.context, this.activity.wanMode, "clitent_wan_mode");
        this.popup.dismiss();
    }
}
