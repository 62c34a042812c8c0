// Stand-in for XRefreshView's scroll view (com.andview.refreshview), which no registry serves:
// a ScrollView that reports when its scrolling has settled and whether it stopped at the
// bottom, to the XRefreshView around it (a) and to a listener of the app (b). Members keep the
// names the app's code uses.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    /** Told that scrolling settled (state 0) and whether the view is at its bottom. */
    public interface OnXScrollListener {
        void onScrollStateChanged(int state, boolean atBottom);
    }

    private static final long SETTLE_CHECK_MILLIS = 100;

    /** The holder of the XRefreshView this view sits in, if any. */
    public XRefreshContentView a;
    /** The app's listener. */
    public OnXScrollListener b;
    /** True while a finger is on the view. */
    public boolean c;
    /** The scroll position seen at the last check. */
    public int d;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            if (d == getScrollY() && !c) {
                boolean atBottom = a();
                if (a != null) {
                    a.r(0, atBottom);
                }
                if (b != null) {
                    b.onScrollStateChanged(0, atBottom);
                }
            } else {
                d = getScrollY();
                postDelayed(this, SETTLE_CHECK_MILLIS);
            }
        }
    };

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** True when the view cannot scroll further down. */
    public boolean a() {
        return !canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                c = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                c = false;
                scheduleSettleCheck();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!c) {
            scheduleSettleCheck();
        }
    }

    private void scheduleSettleCheck() {
        d = getScrollY();
        removeCallbacks(settleCheck);
        postDelayed(settleCheck, SETTLE_CHECK_MILLIS);
    }
}
