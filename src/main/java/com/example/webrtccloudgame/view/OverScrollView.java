/*
 * A NestedScrollView that can take over the interception decision. When needIntercept is false it
 * behaves like its parent class. When it is true, a move that is more vertical than horizontal is
 * intercepted, and other events are intercepted while the scrolling flag is set. The first scroll
 * change sets that flag and starts an OverScrollWatcher on this view. setScrollChangedListener and
 * setLoadingData do nothing.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.popup.DeleteClickListener;
import com.example.webrtccloudgame.adapter.ItemLongClickListener;
import app.popup.OverScrollWatcher;

/**
 * 需要时在竖直滑动中拦截触摸事件的NestedScrollView
 */
public class OverScrollView
        extends NestedScrollView
{

    public boolean scrolling = false;
    public float lastX = 0, lastY = 0;
    public boolean needIntercept = false;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!needIntercept) return super.onInterceptTouchEvent(ev);
        float x = ev.getX(), y = ev.getY();
        // The default answer is the scrolling flag, which DOWN and UP return unchanged.
        boolean isIntercept = scrolling;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is still passed to the parent class so it can record the start of the
                // gesture, but its result is ignored.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = x - lastX, offsetY = y - lastY;
                // The comparison uses the change since the previous event, not since DOWN. For
                // example, dx 3 and dy 10 intercepts, while dx 10 and dy 3 does not.
                isIntercept = Math.abs(offsetX) < Math.abs(offsetY);
                break;
            default:
                // Cancel and pointer events are never intercepted.
                isIntercept = false;
        }
        // The last position is updated on every event, so each move is compared with the one
        // before it.
        lastX = x;
        lastY = y;
        return isIntercept;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a scroll change made while scrolling is false starts a watcher, which is given this
        // view and the current scroll offsets.
        if (!scrolling) {
            scrolling = true;
            (new OverScrollWatcher(this, getScrollX(), getScrollY())).start();
        }
    }
    public void setScrollChangedListener(ItemLongClickListener listener) {
    }
    public void setLoadingData(DeleteClickListener listener) {
    }


}
