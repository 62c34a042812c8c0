package com.example.webrtccloudgame.analytics;

import android.view.ViewTreeObserver;

import androidx.lifecycle.e_2;
import androidx.lifecycle.r_2;

// Every callback ends by throwing a NullPointerException.
public final class CatalogBinding implements e_2, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set true in a and false in e; each assignment runs before the throw, so the flag still
     * changes.
     */
    public boolean AdsManagerBinding;

    @Override
    public final void a(r_2 owner) {
        AdsManagerBinding = true;
        throw null;
    }

    @Override
    public final void b(r_2 owner) {
        throw null;
    }

    @Override
    public final void e(r_2 owner) {
        AdsManagerBinding = false;
        throw null;
    }

    @Override
    public final void onGlobalLayout() {
        throw null;
    }
}
