package com.example.webrtccloudgame.analytics;

import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

// Every callback ends by throwing a NullPointerException.
public final class CatalogBinding implements DefaultLifecycleObserver, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set true in onCreate and false in onDestroy; each assignment runs before the throw, so the flag still
     * changes.
     */
    public boolean AdsManagerBinding;

    @Override
    public final void onCreate(LifecycleOwner owner) {
        AdsManagerBinding = true;
        throw null;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        AdsManagerBinding = false;
        throw null;
    }

    @Override
    public final void onGlobalLayout() {
        throw null;
    }
}
