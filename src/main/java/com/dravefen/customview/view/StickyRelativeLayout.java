/*
 * Lets one chosen child be dragged vertically by touch. setTargetChildView stores the child and
 * its top at that moment, and a down event stores the raw screen Y. Each move then lays the child
 * out again at that stored top plus the finger's travel, kept from going above the parent's top.
 * Until a target is set, touches go to the normal RelativeLayout handling.
 */
package com.dravefen.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class StickyRelativeLayout extends RelativeLayout {

    public View targetChildView;
    public int targetTop;
    public float downRawY;

    public StickyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(targetChildView == null)
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveDis = event.getRawY() - downRawY;

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetChildView.getLayoutParams();
                // Example: targetTop 100 with the finger moved up 150 gives -50, which is clamped
                // to 0.
                int newTop = (int) Math.max(targetTop + moveDis, 0);
                targetChildView.layout(targetChildView.getLeft(), newTop, targetChildView.getRight(), newTop + targetChildView.getHeight());
                break;
        }
        return true;
    }

    public void setTargetChildView(View childView) {
        targetChildView = childView;
        targetTop = childView.getTop();
    }

    public StickyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
