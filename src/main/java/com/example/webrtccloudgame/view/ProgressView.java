package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.widget.ProgressBar;

/**
 * The spinning loading indicator of the loading dialog, the pay dialog and the price bar.
 */
public class ProgressView extends ProgressBar {

    /** The spinner drawable; LoadingDialog stops its animation on dismiss. */
    public Drawable indicatorDrawable;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
        indicatorDrawable = getIndeterminateDrawable();
    }

    /** Shows the spinner and starts it turning. */
    public void startLoading() {
        setVisibility(VISIBLE);
        if (indicatorDrawable instanceof Animatable) {
            ((Animatable) indicatorDrawable).start();
        }
    }
}
