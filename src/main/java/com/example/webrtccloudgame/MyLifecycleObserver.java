package com.example.webrtccloudgame;

import androidx.lifecycle.e_2;
import androidx.lifecycle.r_2;

public class MyLifecycleObserver implements e_2 {
    /**
     * Both callbacks are empty; this observer reacts to nothing.
     */
    @Override public void g(r_2 owner) { }
    @Override public void f(r_2 owner) { }
}
