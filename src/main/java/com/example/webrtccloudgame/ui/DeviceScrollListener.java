/*
 * On every scroll of the device grid, records the visible range in the fragment and toggles the
 * top shadow. For each visible device that has an IP, a port and status 0, it posts a
 * HomeGuestRunnable on tvTime after one second. This happens only when the device's entry in
 * GuestPresenter.lastCaptureTimes, keyed by its cached file path, is missing or older than 5000
 * ms. Mode 1 is used for a missing entry and mode 0 for an old one.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.bean.GuestListBean;

import app.account.GuestPresenter;
import app.callback.HomeGuestRunnable;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;

public final class DeviceScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment fragment;

    public DeviceScrollListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i5) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i5, int i6) {
        LinearLayoutManager linearLayoutManager;
        HomeFragment homeFragment = this.fragment;
        RecyclerView.LayoutManager layoutManager = homeFragment.deviceContainerGrid.getLayoutManager();
        // A GridLayoutManager is a LinearLayoutManager subclass, so a grid passes this check. Any
        // other manager skips the range scan and leaves firstVisiblePos and lastVisiblePos
        // unchanged.
        boolean z5 = layoutManager instanceof LinearLayoutManager;
        if (z5 && (layoutManager instanceof LinearLayoutManager)) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (z5) {
            homeFragment.firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
            homeFragment.lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
            // The span count comes from the fragment's gridLayoutManager field, not from the
            // manager just read.
            int i7 = homeFragment.gridLayoutManager.getSpanCount();
            // When lastVisiblePos reads 0 while pendingCount is 1, the range is widened to the
            // span count squared past the first. With 3 columns and first 0, last becomes 9.
            if (homeFragment.lastVisiblePos == 0 && GuestManager.pendingCount == 1) {
                homeFragment.lastVisiblePos = (i7 * i7) + homeFragment.firstVisiblePos;
            }
            // The upper bound is clamped to the list size: first 0, last 9 and four devices visit
            // indices 0 to 3.
            for (int i8 = homeFragment.firstVisiblePos; i8 < Math.min(homeFragment.lastVisiblePos + 1, HomeFragment.devices.size()); i8++) {
                if (i8 >= 0 && i8 < HomeFragment.devices.size() && !HomeFragment.devices.isEmpty()) {
                    int i9 = i8;
                    GuestListBean guestListBean = HomeFragment.devices.get(i8);
                    if (guestListBean != null && !TextUtils.isEmpty(guestListBean.getIp()) && !TextUtils.isEmpty(guestListBean.getPort()) && guestListBean.getStatus() == 0) {
                        if (GuestPresenter.lastCaptureTimes.containsKey(TelriBexUtils.getCachedFilePath(guestListBean.getGuestuuid()))) {
                            // Example: an entry at 10000 ms with the clock at 16000 ms gives 6000
                            // > 5000, so a mode 0 task is posted. At 14000 ms the 4000 ms gap
                            // posts nothing.
                            if (System.currentTimeMillis() - ((Long) GuestPresenter.lastCaptureTimes.get(TelriBexUtils.getCachedFilePath(guestListBean.getGuestuuid()))).longValue() > 5000) {
                                // Every onScrolled call that finds the device qualifying posts a
                                // new task; no earlier task is removed here.
                                homeFragment.tvTime.postDelayed(new HomeGuestRunnable(this, guestListBean, i9, 0), 1000L);
                            }
                        } else if (!GuestPresenter.lastCaptureTimes.containsKey(TelriBexUtils.getCachedFilePath(guestListBean.getGuestuuid()))) {
                            // Devices with no recorded entry at all get mode 1.
                            homeFragment.tvTime.postDelayed(new HomeGuestRunnable(this, guestListBean, i9, 1), 1000L);
                        }
                    }
                }
            }
        }
        // The shadow shows whenever the grid is not at its very top: the first visible position
        // is non-zero or the first child is offset. This cast assumes a LinearLayoutManager whenever the grid has children.
        if (homeFragment.deviceContainerGrid.getChildCount() != 0 && (((LinearLayoutManager) homeFragment.deviceContainerGrid.getLayoutManager()).findFirstVisibleItemPosition() != 0 || homeFragment.deviceContainerGrid.getChildAt(0).getTop() != 0)) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            homeFragment.topShadow.setVisibility(0);
        } else {
            homeFragment.topShadow.setVisibility(8);
        }
    }
}
