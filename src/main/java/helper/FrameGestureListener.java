package helper;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalverio.telribex.view.CustomFrameLayout;

/**
 * Gestures of a CustomFrameLayout: it takes every touch from the first down, so a tap and a long
 * press are passed on to the layout's own click and long-click listeners.
 */
public final class FrameGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final CustomFrameLayout layout;

    public FrameGestureListener(CustomFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return layout.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        layout.performLongClick();
    }
}
