package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A nice {@link RecyclerView} which can help RecyclerView to work well with
 * ViewPager if they are used together. There are two things to do this work:
 * <pre>
 *   <ul>
 *     <li>A correct TOUCH_SLOP;</li>
 *     <li>A correct way to intercept touch event;</li>
 *   </ul>
 * </pre>
 * <p/>
 * Annotations:
 * <pre>
 *   <ul>
 *     <li>ViewConfiguration: Contains methods to standard constants used in the UI for timeouts, sizes, and distances.</li>
 *   </ul>
 * </pre>
 */
public class BetterRecyclerView extends RecyclerView {

    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Kept in step with the slop chosen through setScrollingTouchSlop.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public int downX;
    public int downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes DOWN and POINTER_DOWN to the superclass, but a MOVE reaches it only once the gesture
     * clears touchSlop along an allowed axis, or when a drag is already under way; otherwise the
     * event stays with the children.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        boolean isOnInterceptTouchEventHandled = false;
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Down event
                this.activePointerId = e.getPointerId(0);
                // Adding 0.5 before truncation rounds to the nearest pixel: 12.6 becomes 13.
                this.downX = (int) (e.getX() + 0.5f);
                this.downY = (int) (e.getY() + 0.5f);
                isOnInterceptTouchEventHandled = super.onInterceptTouchEvent(e);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // More fingers
                this.activePointerId = e.getPointerId(actionIndex);
                // The newest finger becomes the tracked pointer, and its position the new origin.
                this.downX = (int) (e.getX(actionIndex) + 0.5f);
                this.downY = (int) (e.getY(actionIndex) + 0.5f);
                isOnInterceptTouchEventHandled = super.onInterceptTouchEvent(e);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Move
                final int pointerIndex = e.findPointerIndex(this.activePointerId);
                // A negative index means the tracked pointer is not in this event; the move is
                // then not intercepted.
                if (pointerIndex >= 0) {
                    final int x = (int) (e.getX(pointerIndex) + 0.5f);
                    final int y = (int)(e.getY(pointerIndex) + 0.5f);
                    boolean canScrollHorizontal = getScrollState() == SCROLL_STATE_DRAGGING;
                    // handle only if scroll state != SCROLL_STATE_DRAGGING...
                    if (canScrollHorizontal) {
                        isOnInterceptTouchEventHandled = super.onInterceptTouchEvent(e);
                        break;
                    }
                    // Example: with touchSlop 8, dx 10 and dy 4 pass the horizontal test when the
                    // layout manager scrolls horizontally; dx 6 fails it.
                    final int dx = x - this.downX;
                    final int dy = y - this.downY;
                    // Each axis needs movement past touchSlop and at least as much as the other
                    // axis; the second condition is waived when the layout manager's check for the
                    // other axis also holds.
                    boolean canScrollHorizontally =
                            getLayoutManager().canScrollHorizontally() && Math.abs(dx) > this.touchSlop
                                    && (Math.abs(dx) >= Math.abs(dy)
                                    || getLayoutManager().canScrollVertically());
                    boolean canScrollVertically = getLayoutManager().canScrollVertically()
                            && Math.abs(dy) > this.touchSlop
                            && (Math.abs(dy) >= Math.abs(dx)
                            || getLayoutManager().canScrollHorizontally());
                    if (canScrollHorizontally || canScrollVertically) {
                        isOnInterceptTouchEventHandled = super.onInterceptTouchEvent(e);
                    }
                }
                break;
            }
            default: {
                isOnInterceptTouchEventHandled = super.onInterceptTouchEvent(e);
                break;
            }
        }
        return  isOnInterceptTouchEventHandled;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // 0 and 1 are RecyclerView's default and paging slop constants; any other value leaves
        // touchSlop unchanged.
        switch(slopConstant) {
            case 0:
                this.touchSlop = vc.getScaledTouchSlop();
                break;
            case 1:
                this.touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }
}
