/*
 * Asks every child of the home fragment's device container to lay out again and redraw. Both kinds
 * run the identical pass.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

public final class DeviceContainerRefresher implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public DeviceContainerRefresher(HomeFragment homeFragment, int i5) {
        this.kind = i5;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                // Nothing happens when the container is absent. The child count is re-read on each
                // iteration, so children added during the loop are included.
                if (homeFragment.deviceContainer != null) {
                    for (int i5 = 0; i5 < homeFragment.deviceContainer.getChildCount(); i5++) {
                        View childAt = homeFragment.deviceContainer.getChildAt(i5);
                        childAt.requestLayout();
                        childAt.invalidate();
                    }
                    return;
                }
                return;
            default:
                HomeFragment homeFragment2 = this.fragment;
                if (homeFragment2.deviceContainer != null) {
                    for (int i6 = 0; i6 < homeFragment2.deviceContainer.getChildCount(); i6++) {
                        View childAt2 = homeFragment2.deviceContainer.getChildAt(i6);
                        childAt2.requestLayout();
                        childAt2.invalidate();
                    }
                    return;
                }
                return;
        }
    }
}
