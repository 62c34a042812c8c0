/*
 * A deferred UI update whose target type depends on kind. With kind 0 it places the client float
 * button; with kind 1 it totals the file screen's file sizes against the user's storage quota;
 * with any other kind it re-lays-out the home screen's device views. Passing a target that does
 * not match kind fails with ClassCastException when run.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import app.telribex.Session;
import app.helper.FileSizeFormatter;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.RegularFileBean;

/**
 * Runnable - switch-based dispatch on kind (0, 1, other).
 */
public final class LayoutUpdateTask implements Runnable {

    public final int kind;
    public final Object target;

    public LayoutUpdateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ClientActivity clientActivity = (ClientActivity) target;
                View leftPanel = clientActivity.operateLeftRl;
                if (leftPanel != null) {
                    // Y is half the left panel's height; the int division happens before the float
                    // cast. X snaps to 0 when the button is left of one ball width. Otherwise it
                    // goes to panel width minus ball width minus four margins: width 1080, ball
                    // 120, margin 10 gives 1080 - 160 = 920.
                    clientActivity.floatActionButton.setY((float) (leftPanel.getHeight() / 2));
                    if (clientActivity.floatActionButton.getX() < ((float) clientActivity.getResources().getDimensionPixelSize(R.dimen.client_float_ball_width))) {
                        clientActivity.floatActionButton.setX(0.0f);
                    } else {
                        clientActivity.floatActionButton
                                .setX((((float) clientActivity.operateLeftRl.getWidth()) - (((float) clientActivity.getResources().getDimensionPixelSize(R.dimen.client_float_ball_width))
                                        + clientActivity.getResources().getDimension(R.dimen.client_float_margin) * 4.0f)));
                    }
                }
                break;
            }
            case 1: {
                long counter = 0;
                // Adds up getFileSize over every entry in allFiles, so each entry must be a
                // RegularFileBean.
                for (int i = 0; i < ((FileActivity) target).allFiles.size(); i++) {
                    counter += ((RegularFileBean) ((FileActivity) target).allFiles.get(i)).getFileSize();
                }

                int percent = 0;
                try {
                    ((FileActivity) target).tvUsageSize.setText((FileSizeFormatter
                            .formatSize(counter)) + " / " +
                            FileSizeFormatter.formatSize(1024L * 1024L * Long.parseLong(Session.userInfo.getUserstoragesize())));

                    // A non-numeric quota throws NumberFormatException before any text is set. A
                    // quota of "0" sets the size text and then throws ArithmeticException on the
                    // division. In both cases percent stays 0 for the bar and label.
                    percent = (int) (counter * 100L / ((long) Long.parseLong(Session.userInfo.getUserstoragesize()) * 1024 * 1024));
                } catch ( ArithmeticException | NumberFormatException e) {
                }
                ((FileActivity) target).usageProgress.setProgress(percent);
                ((FileActivity) target).tvUsagePercent.setText(percent + "%");
                break;
            }
            default: {
                // The target here must be a SearchToggler; its fragment's device container
                // children are each re-measured and redrawn.
                HomeFragment homeFragment = ((SearchToggler) target).fragment;
                if (homeFragment.deviceContainer != null) {
                    for (int hi = 0; hi < homeFragment.deviceContainer.getChildCount(); hi++) {
                        View childAt = homeFragment.deviceContainer.getChildAt(hi);
                        childAt.requestLayout();
                        childAt.invalidate();
                    }
                }
                break;
            }
        }
    }
}
