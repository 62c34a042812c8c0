/*
 * Drives a horizontal swipe-to-dismiss drag for the behavior it is built with. onViewCaptured
 * records the pointer and the view's starting left edge. clampViewPositionHorizontal keeps the
 * view within one width of that edge on the sides its swipe direction allows, and
 * onViewPositionChanged fades it as it moves. onViewReleased picks a settle target, either one
 * width to a side or back at the start. originalLeft and capturedPointerId are the state these
 * callbacks share, so capture must happen before the others run.
 */
package app.tasks;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer holds the view; it is set in onViewCaptured and reset on release.
     */
    public int capturedPointerId;
    /**
     * Left edge at capture time; every bound and threshold is measured from it.
     */
    public int originalLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.capturedPointerId = -1;
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        this.capturedPointerId = -1;
        int width2 = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Only a settle back to originalLeft clears this; every other target means dismissal.
        boolean dismiss = true;
        int width;
        // A nonzero horizontal velocity decides by direction alone, whatever the distance moved.
        if (f != 0.0f) {
            boolean rtl = ViewCompat.getLayoutDirection(view) == 1;
            int swipeDirection = swipeDismissBehavior.c;
            boolean towardsDismiss;
            // Direction 2 dismisses either way; 0 and 1 only towards the layout-dependent side.
            if (swipeDirection == 2) {
                towardsDismiss = true;
            } else if (swipeDirection == 0) {
                // With direction 0 in a left-to-right layout, a velocity of 500 dismisses and -500
                // snaps back; in right-to-left the signs swap.
                towardsDismiss = rtl ? f < 0.0f : f > 0.0f;
            } else if (swipeDirection == 1) {
                towardsDismiss = rtl ? f > 0.0f : f < 0.0f;
            } else {
                // Any other direction value never dismisses on a fling.
                towardsDismiss = false;
            }
            if (towardsDismiss) {
                // The side is chosen by where the view sits now, not by the fling sign: with
                // originalLeft 0 and width 300, a view at -40 goes to -300 and one at 40 goes to
                // 300.
                if (view.getLeft() < this.originalLeft) {
                    width = this.originalLeft - width2;
                } else {
                    width = this.originalLeft + width2;
                }
            } else {
                width = this.originalLeft;
                dismiss = false;
            }
        } else {
            // Without velocity, the view must have moved at least half its width: with width 200
            // and originalLeft 0, left 90 snaps back since 90 < 100, while left 120 dismisses to
            // 200.
            if (Math.abs(view.getLeft() - this.originalLeft) < Math.round(view.getWidth() * 0.5f)) {
                width = this.originalLeft;
                dismiss = false;
            } else {
                if (view.getLeft() < this.originalLeft) {
                    width = this.originalLeft - width2;
                } else {
                    width = this.originalLeft + width2;
                }
            }
        }
        // Only when a.t(...) returns true is a DispatchRunnable with the dismiss flag posted, to
        // run on the next animation frame.
        if (swipeDismissBehavior.a.t(width, view.getTop())) {
            DispatchRunnable dispatchRunnable = new DispatchRunnable(swipeDismissBehavior, view, dismiss);
            ViewCompat.postOnAnimation(view, dispatchRunnable);
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int captured = this.capturedPointerId;
        // A new pointer is accepted only when none is captured or it is the same one, and
        // canSwipeDismissView(view) must also agree.
        return (captured == -1 || captured == pointerId) && this.behavior.canSwipeDismissView(view);
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        int minBound;
        int maxBound;
        int viewWidth;
        boolean z = ViewCompat.getLayoutDirection(view) == 1;
        int swipeDirection = this.behavior.c;
        // Direction 0 lets the view move to one side only: left-to-right with originalLeft 10 and
        // width 200 gives [10, 210], so left -30 clamps to 10; right-to-left gives [-190, 10].
        if (swipeDirection == 0) {
            if (z) {
                minBound = this.originalLeft - view.getWidth();
                maxBound = this.originalLeft;
            } else {
                minBound = this.originalLeft;
                viewWidth = view.getWidth();
                maxBound = viewWidth + minBound;
            }
        } else if (swipeDirection != 1) {
            minBound = this.originalLeft - view.getWidth();
            maxBound = view.getWidth() + this.originalLeft;
        } else if (z) {
            minBound = this.originalLeft;
            viewWidth = view.getWidth();
            maxBound = viewWidth + minBound;
        } else {
            minBound = this.originalLeft - view.getWidth();
            maxBound = this.originalLeft;
        }
        return Math.min(Math.max(minBound, left), maxBound);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top keeps the drag purely horizontal.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // A zero-width view reports range 0, which ViewDragHelper treats as not draggable
        // horizontally.
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.capturedPointerId = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops ancestors from intercepting the rest of this gesture, so a scrolling parent
            // cannot take it over mid-swipe.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        // Fade thresholds sit at originalLeft plus the width times d and times e: originalLeft 0,
        // width 200, d 0.1 and e 0.6 give 20 and 120, so left 70 gives alpha 1 - 50/100 = 0.5.
        float width = this.originalLeft + (child.getWidth() * this.behavior.d);
        float width2 = this.originalLeft + (child.getWidth() * this.behavior.e);
        float f = left;
        if (f <= width) {
            child.setAlpha(1.0f);
        } else if (f >= width2) {
            child.setAlpha(0.0f);
        } else {
            // If both thresholds are equal this branch is never reached, so width2 - width is
            // never zero here; the result is also clamped to [0, 1].
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((f - width) / (width2 - width))), 1.0f));
        }
    }
}
