package com.example.webrtccloudgame.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list nested in another list: it never scrolls by itself, so the outer list scrolls.
 * mode is stored but does not change the result of canScrollVertically().
 */
public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    public final int mode;

    public NonScrollingLinearLayoutManager(int orientation, int mode) {
        // LinearLayoutManager does not use the context, and the callers have none at hand.
        super(null, orientation, false);
        this.mode = mode;
    }

    @Override
    public final boolean canScrollVertically() {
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
