package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * A bar that keeps its content below the status bar: its top padding is the status bar height,
 * or 0 while setIgnoreStatusBar(true) is in force (for example while the screen is in full
 * screen).
 */
public class StatusBarLayout extends FrameLayout {

    public boolean ignoreStatusBar = false;
    public int statusBarHeight;

    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            statusBarHeight = bars.top;
            applyPadding();
            return insets;
        });
        applyPadding();
    }

    public void setIgnoreStatusBar(boolean ignore) {
        this.ignoreStatusBar = ignore;
        applyPadding();
    }

    public final void applyPadding() {
        setPadding(getPaddingLeft(), ignoreStatusBar ? 0 : statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
