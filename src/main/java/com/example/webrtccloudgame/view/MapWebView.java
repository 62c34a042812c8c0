/*
 * A WebView with the two inflation constructors and an onScrollChanged override that passes
 * straight through to WebView and is final, so subclasses cannot override it.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 专门用于mapWebView
 */
public class MapWebView extends WebView {
    public MapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void onScrollChanged(int param1, int param2, int param3, int param4) {
        super.onScrollChanged(param1, param2, param3, param4);
    }
}
