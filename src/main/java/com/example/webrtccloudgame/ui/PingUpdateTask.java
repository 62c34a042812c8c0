/*
 * Applies one ping measurement to ClientActivity's ping views. The task carries the generation it
 * was created for and, when run, drops itself unless that still equals activity.pingGeneration.
 * Otherwise it picks an icon and color by latency and writes the value into four text views.
 */
package com.example.webrtccloudgame.ui;

import android.widget.TextView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.TelriBexUtils;

// Shows the measured ping unless the request is outdated, a device switch is running or the views are gone
public final class PingUpdateTask implements Runnable {
    public final ClientActivity activity;
    public final long pingMs;
    public final long requestId;

    public PingUpdateTask(ClientActivity clientActivity, long j, long j2) {
        this.activity = clientActivity;
        this.requestId = j;
        this.pingMs = j2;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str;
        String str2;
        String str3;
        boolean stale = this.requestId != this.activity.pingGeneration;
        // Only the two floating views are checked; tvPing and the views found under
        // bottomVirtualView and operateLandRightRl must exist, or the setText calls below throw.
        boolean missing = this.activity.tvFloatPing == null || this.activity.ivFloatPing == null;
        // switchingDevice is cleared by ActivityUiTask ordinal 2, so readings taken during a
        // switch are dropped until then.
        if (stale || this.activity.switchingDevice || missing) {
            GuestListBean guestListBean = this.activity.currentDevice;
            if (guestListBean == null) {
                str = null;
            } else {
                str = guestListBean.getGuestuuid();
            }
            TelriBexUtils.abbreviateId(str);
            return;
        }
        GuestListBean guestListBean2 = this.activity.currentDevice;
        if (guestListBean2 == null) {
            str2 = null;
        } else {
            str2 = guestListBean2.getGuestuuid();
        }
        TelriBexUtils.abbreviateId(str2);
        // 300 ms and up is red, 100 to 299 is yellow, and below 100 is green; for example, 150 ms
        // gives ic_wifi_yellow with #FFD569.
        if (this.pingMs >= 300) {
            this.activity.updatePingView(R.drawable.ic_wifi_red, "#FF7AB4");
        } else if (this.pingMs >= 100) {
            this.activity.updatePingView(R.drawable.ic_wifi_yellow, "#FFD569");
        } else {
            this.activity.updatePingView(R.drawable.ic_wifi_green, "#3CFFAC");
        }
        // Two of the four views share the id tv_float_ping and are told apart only by the parent
        // searched.
        this.activity.tvFloatPing.setText(this.pingMs + "ms");
        this.activity.tvPing.setText(this.pingMs + "ms");
        ((TextView) this.activity.bottomVirtualView.findViewById(R.id.tv_float_ping)).setText(this.pingMs + "ms");
        ((TextView) this.activity.operateLandRightRl.findViewById(R.id.tv_float_ping)).setText(this.pingMs + "ms");
        GuestListBean guestListBean3 = this.activity.currentDevice;
        if (guestListBean3 == null) {
            str3 = null;
        } else {
            str3 = guestListBean3.getGuestuuid();
        }
        TelriBexUtils.abbreviateId(str3);
    }
}
