/*
 * A NestedScrollView that does not intercept a vertical gesture until the finger has moved more
 * than 10 pixels from where it went down, unless the view was already scrolled at down time. The
 * down is still passed to super so its drag tracking starts, but the method returns false for it,
 * leaving children free to receive the gesture.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class InterceptNestedScrollView extends NestedScrollView {

    public int downY;
    public boolean scrolled = true;

    public InterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The action is not masked, so pointer and other actions fall through to false.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                scrolled = getScrollY() > 0;
                super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                int y1 = (int) (ev.getY() - downY);
                // Example: with downY 100 and scrollY 0, a move to 108 is not intercepted, while a
                // move to 115 goes to super, which decides.
                if (scrolled || Math.abs(y1) > 10) {
                    return super.onInterceptTouchEvent(ev);
                }
                break;
        }
        return false;
    }
}
