package com.example.webrtccloudgame.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of four columns whose canScrollVertically() always returns false; the layout manager reads no context.
 */
public final class NonScrollingGridLayoutManager extends GridLayoutManager {

    public NonScrollingGridLayoutManager() {
        super(null, 4);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
