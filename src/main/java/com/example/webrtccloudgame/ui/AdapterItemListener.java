package com.example.webrtccloudgame.ui;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Drag listener of the home carousel: while the user drags the cards sideways, pull-to-refresh
 * is switched off so the same gesture does not also start a refresh; it is switched on again
 * once the cards settle. kind is the id the fragment passes (3 for the carousel).
 */
public final class AdapterItemListener implements DiscreteScrollView.DragListener {
    public final int kind;
    public final HomeFragment fragment;

    public AdapterItemListener(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (fragment.refreshView != null) {
            fragment.refreshView.setPullRefreshEnable(enabled);
        }
    }
}
