/*
 * Called with the guest whose selected flag has just been changed.
 */
package com.example.webrtccloudgame.adapter;

import com.zalverio.telribex.bean.GuestListBean;

public interface GuestListCallback {
    void onGuestSelected(GuestListBean guest);
}
