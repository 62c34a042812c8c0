package com.example.webrtccloudgame.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * mode is stored but does not change the result of f().
 */
public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    public final int mode;

    public NonScrollingLinearLayoutManager(int orientation, int mode) {
        super(orientation);
        this.mode = mode;
    }

    @Override
    public final boolean f() {
        switch (mode) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            default:
                return false;
        }
    }
}
