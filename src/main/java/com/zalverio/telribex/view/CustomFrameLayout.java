/*
 * Routes every touch event that reaches this layout through a GestureDetector, whose listener is a
 * FrameGestureListener given this view. When the detector reports the event consumed, the layout
 * returns true and skips FrameLayout's own handling; otherwise it falls through to the parent
 * class.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import helper.FrameGestureListener;

/**
 * 自定义FrameLayout，颗获取用户的触摸和点击事件
 *
 */
public class CustomFrameLayout extends FrameLayout {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Final, so each constructor has to create it; both do, right after calling super.
     */
    public final GestureDetector gestureDetector;


    /**
     * Instantiates a new `CustomFrameLayout`.
     *
     * @param context the `Context` for the view.
     * @param attrs   the `AttributeSet` describing the `View`.
     */
    public CustomFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Create the gesture detector.

        gestureDetector = new GestureDetector(context, new FrameGestureListener(this));
    }

    public CustomFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new FrameGestureListener(this));
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // If the detector returns true for ACTION_DOWN, this view keeps receiving the rest of that
        // gesture. Otherwise, whatever the FrameLayout fallback returns decides that.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

}
