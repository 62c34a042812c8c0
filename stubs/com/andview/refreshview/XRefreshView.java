// Stand-in for XRefreshView (com.andview.refreshview), which no registry serves. A pull-to-refresh
// container: it holds one content view; pulling the content down while it is scrolled to its
// top moves it (and the header view, if one is set) down, and letting go far enough starts a
// refresh, which tells the listener. startRefresh (k()) starts one from code and stopRefresh
// (m()) ends it, sending the header back. Members keep the names the app's code calls them by,
// the one-letter ones included.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class XRefreshView extends FrameLayout {

    /** Told when a refresh starts, by a pull or by startRefresh (k()), and when more is wanted. */
    public interface XRefreshViewListener {
        /** A refresh has started; call m() (stopRefresh) when it is done. */
        void onRetry();

        /** The content is at its bottom and pull-load is on: load more items. */
        default void onLoadMore(boolean isSilence) {
        }
    }

    /** How far the content is pulled down: a, in pixels, 0 at rest. */
    public static final class Holder {
        public int a;
    }

    private static final int SETTLE_MILLIS = 300;
    /** A pull moves the content by this share of the finger's way. */
    private static final float PULL_RESISTANCE = 0.5f;

    /** The content view: the child given in the layout. */
    public View a;
    /** The pull offset. */
    public final Holder t = new Holder();
    /** Moves the content to rest or to its refreshing place after the finger lifts. */
    public Scroller x;
    /** The content's holder, which knows whether the content is scrolled to its bottom. */
    public XRefreshContentView o;
    /** True while a refresh runs. */
    public boolean f;
    /** True while the listener loads more. */
    public boolean k;
    /** The header is to go back to rest once no refresh runs. */
    public boolean S;
    /** Pulls are taken only while this is true (the app clears it while a sideways list is dragged). */
    public boolean C = true;
    /** Pull-load (load more at the bottom) is on. */
    public boolean I;
    /** After a refresh ends, check once the header is at rest whether to load more. */
    public boolean Q;
    /** When the last refresh ended (System.currentTimeMillis()), 0 before any. */
    public long T;

    private XRefreshViewListener listener;
    private View header;
    private boolean pullRefreshEnabled = true;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean moveFootWhenDisablePullLoadMore = true;
    private boolean moveForHorizontal;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            boolean moving = x.computeScrollOffset();
            g(x.getCurrY() - t.a);
            if (moving) {
                postOnAnimation(this);
                return;
            }
            if (t.a == 0) {
                S = false;
                if (Q) {
                    Q = false;
                    if (o != null && o.isBottom()) {
                        e();
                    }
                }
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        x = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            a = getChildAt(0);
            o = new XRefreshContentView(this, a);
            if (a instanceof XScrollView) {
                ((XScrollView) a).a = o;
            }
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        I = enable;
    }

    public boolean getPullLoadEnable() {
        return I;
    }

    /** Whether the content still follows a pull while pull-refresh is off (no refresh starts). */
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        moveHeadWhenDisablePullRefresh = move;
    }

    /**
     * Whether the content follows a pull up while pull-load is off. This stand-in takes pulls
     * down only, so the setting is kept and has no effect.
     */
    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        moveFootWhenDisablePullLoadMore = move;
    }

    /** When true, a drag more sideways than downwards is left to the content. */
    public void setMoveForHorizontal(boolean leaveHorizontal) {
        moveForHorizontal = leaveHorizontal;
    }

    /** Shows view above the content while it is pulled down. */
    public void setCustomHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        if (view != null) {
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    /** startRefresh: moves the content to its refreshing place and tells the listener. */
    public void k() {
        if (!f && pullRefreshEnabled) {
            beginRefresh();
        }
    }

    /** stopRefresh: ends the running refresh and sends the header back to rest. */
    public void m() {
        f = false;
        T = System.currentTimeMillis();
        Q = true;
        if (S || t.a != 0) {
            i();
        }
    }

    /** Sends the header back to rest. */
    public void i() {
        S = true;
        l(-t.a, SETTLE_MILLIS);
    }

    /** Asks the listener for more items when pull-load is on and nothing else runs. */
    public void e() {
        if (I && !k && !f && listener != null) {
            k = true;
            try {
                listener.onLoadMore(false);
            } finally {
                k = false;
            }
        }
    }

    /** Moves the content by delta pixels (never above rest). */
    public void g(int delta) {
        t.a = Math.max(0, t.a + delta);
        placeViews();
    }

    /** Moves the content by dy pixels over duration milliseconds. */
    public void l(int dy, int duration) {
        x.forceFinished(true);
        removeCallbacks(settleStep);
        x.startScroll(0, t.a, 0, dy, duration);
        post(settleStep);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = trackTouch(ev);
        if (dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float y = ev.getY();
            int delta = (int) ((y - lastY) * PULL_RESISTANCE);
            if (delta != 0) {
                lastY = y;
                g(delta);
            }
        }
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN && canPull();
    }

    private boolean trackTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull()) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    boolean downwards = dy > touchSlop && (!moveForHorizontal || Math.abs(dy) > Math.abs(dx));
                    if (downwards && (a == null || !a.canScrollVertically(-1))) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canPull() {
        return isEnabled() && C && !f && (pullRefreshEnabled || moveHeadWhenDisablePullRefresh);
    }

    private void release() {
        if (pullRefreshEnabled && t.a >= refreshDistance()) {
            beginRefresh();
        } else {
            i();
        }
    }

    private void beginRefresh() {
        f = true;
        S = true;
        l(refreshDistance() - t.a, SETTLE_MILLIS);
        if (listener != null) {
            listener.onRetry();
        }
    }

    /** The pull that starts a refresh: the header's height, else 64dp. */
    private int refreshDistance() {
        if (header != null && header.getHeight() > 0) {
            return header.getHeight();
        }
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void placeViews() {
        if (a != null) {
            a.setTranslationY(t.a);
        }
        if (header != null) {
            header.setTranslationY(t.a - header.getHeight());
        }
    }
}
