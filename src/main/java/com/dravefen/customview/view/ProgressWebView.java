package com.dravefen.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads. The bar follows
 * getProgress(), checked every 100 ms while the view is attached, so the page's WebChromeClient
 * stays the caller's own.
 */
public class ProgressWebView extends WebView {

    public final ProgressBar progressBar;
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int progress = getProgress();
            progressBar.setProgress(progress);
            progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            postDelayed(this, 100L);
        }
    };

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f,
                context.getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    /** Keeps the bar at the top of the visible part while the page scrolls. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        progressBar.setTranslationX(l);
        progressBar.setTranslationY(t);
    }
}
