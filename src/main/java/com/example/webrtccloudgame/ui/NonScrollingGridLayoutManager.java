package com.example.webrtccloudgame.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of four columns whose h() always returns false.
 */
public final class NonScrollingGridLayoutManager extends GridLayoutManager {

    public NonScrollingGridLayoutManager() {
        super(4);
    }

    @Override
    public final boolean h() {
        return false;
    }
}
