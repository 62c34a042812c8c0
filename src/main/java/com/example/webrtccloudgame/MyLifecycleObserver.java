/*
 * Implements both process lifecycle callbacks with empty bodies, so it reacts to neither.
 */
package com.example.webrtccloudgame;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class MyLifecycleObserver implements DefaultLifecycleObserver {
    @Override public void onStop(LifecycleOwner owner) { }
    @Override public void onStart(LifecycleOwner owner) { }
}
