/*
 * Re-enables the home refresh control and recolours it when this AdController, built with 2100 and
 * 700, calls onFinish; onTick does nothing.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.PorterDuff;

import com.dravefen.utils.AdController;
import com.zalverio.telribex.R;

public final class HomeRefreshTimer extends AdController {
    public final HomeFragment fragment;

    public HomeRefreshTimer(HomeFragment homeFragment) {
        super(2100L, 700L);
        this.fragment = homeFragment;
    }

    @Override
    public void onTick(long j5) {
    }

    @Override
    public void onFinish() {
        if (this.fragment.homeRefresh != null) {
            this.fragment.homeRefresh.setEnabled(true);
            // SRC_IN paints the icon in the gray colour while keeping its shape.
            this.fragment.homeRefresh.setColorFilter(this.fragment.getResources().getColor(R.color.common_gray_pay_action), PorterDuff.Mode.SRC_IN);
        }
    }
}
