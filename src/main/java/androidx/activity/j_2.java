/*
 * Runs one of many small deferred UI and background actions, chosen by the int kind given at
 * construction and applied to the object held with it. The object is cast to the type that its
 * case expects, so each kind must be paired with a matching target. Most cases do one action and
 * return. Cases 4 and 21 post this same instance again, so they repeat until their own stop
 * condition or until the callback is removed. Case 12 blocks its thread in a loop until
 * interrupted.
 */
package androidx.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.p0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.callback.ClientActionHandler;
import app.callback.HomeEventHandler;
import app.dispatch2.CallbackDispatcher;
import app.percent.MultiCallback;
import app.popup.FlagListener;
import app.popup.StepChangeListener;

import cn.com.jmw.mylibrary.StickyScrollView;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayResultActivity;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.example.webrtccloudgame.ui.MainActivity;
import com.example.webrtccloudgame.view.DragFloatActionButton;
import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.example.webrtccloudgame.view.MaterialLayout;
import com.example.webrtccloudgame.view.StepSeekBar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import dragging.DragController;

import host.ActivityHost;

import java.lang.ref.ReferenceQueue;
import java.util.Calendar;
import java.util.concurrent.ConcurrentLinkedQueue;

import listeners.ScrollStateHandler;

import refs.ResourceReference;

import scrolling.ScrollStateListener;

import tasks.ScheduledTask;
import tasks.TaskScheduler;


public final class j_2 implements Runnable {
    /**
     * a is matched against the cases in run, and b is cast to that case's type; a mismatched pair
     * fails with ClassCastException when run executes.
     */
    public final int a;
    public final Object b;

    public j_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    public final void run() {
        switch (a) {
            case 0:
                // Only an IllegalStateException or NullPointerException with exactly one of the
                // two messages below is swallowed; any other message, or any other exception type,
                // propagates to the caller.
                try {
                    n_2.v0((n_2) this.b);
                    return;
                } catch (IllegalStateException e) {
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                    return;
                }
            case 1:
                p0_2 actionBar = (p0_2) this.b;
                android.view.Window.Callback callback = actionBar.j;
                Menu menu = actionBar.b0();
                // Item-change dispatch is paused only when the menu is a MenuBuilder; for any
                // other Menu the rebuild runs without pausing.
                MenuBuilder menuKey = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuKey != null) {
                    menuKey.stopDispatchingItemsChanged();
                }
                // The finally block turns dispatch back on even if a callback throws, so the menu
                // is never left paused.
                try {
                    menu.clear();
                    // onPreparePanel runs only if onCreatePanelMenu returned true; if either
                    // returns false, the half-built menu is cleared so nothing stale shows.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuKey != null) {
                        menuKey.startDispatchingItemsChanged();
                    }
                }
                return;
            case 2:
                p1_2 widget = (p1_2) this.b;
                widget.l = null;
                widget.drawableStateChanged();
                return;
            case 3:
                ((Toolbar) this.b).u();
                return;
            case 4:
                androidx.core.widget.AutoScrollHelper helper = (androidx.core.widget.AutoScrollHelper) this.b;
                // When helper.o is false the step does nothing and does not repost, which ends the
                // animation loop.
                if (helper.o) {
                    boolean shouldStart = helper.m;
                    androidx.core.widget.a_2 scroller = helper.a;
                    // On the first step after helper.m is set, the scroller's times are reset to
                    // now and m is cleared so the reset happens once.
                    if (shouldStart) {
                        helper.m = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = currentAnimationTimeMillis;
                        scroller.g = -1;
                        scroller.f = currentAnimationTimeMillis;
                        scroller.h = 0.5f;
                    }
                    // The loop continues while scroller.g is unset or now is within scroller.i ms
                    // past it, and helper.e() still returns true.
                    if ((scroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i) && helper.e()) {
                        boolean shouldCancel = helper.n;
                        View target = helper.c;
                        // A single ACTION_CANCEL event (action 3) is sent to the target view, and
                        // helper.n is cleared so the cancel is not repeated.
                        if (shouldCancel) {
                            helper.n = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            target.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        if (scroller.f != 0) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.a(now);
                            long elapsed = now - scroller.f;
                            scroller.f = now;
                            // The factor 4v − 4v² peaks at v = 0.5, where it equals 1; with 16 ms
                            // elapsed that scrolls 16 × scroller.d pixels, truncated to int. At v
                            // = 0 or 1 the factor is 0 and nothing scrolls.
                            ListViewCompat.scrollListBy(helper.q, (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d));
                            // Reposting this same runnable on the next animation frame makes the
                            // scroll continue frame by frame.
                            ViewCompat.postOnAnimation(target, this);
                            return;
                        }
                        // Reached only when scroller.f is still 0, because no timestamp has been
                        // recorded yet.
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    // Once the time window has passed or helper.e() returns false, the flag is
                    // cleared and no repost happens.
                    helper.o = false;
                    return;
                }
                return;
            case 5:
                com.bumptech.glide.RequestManager registrant = (com.bumptech.glide.RequestManager) this.b;
                registrant.c.e(registrant);
                return;
            case 6:
                EditText editText = (EditText) this.b;
                ((InputMethodManager) editText.getContext().getSystemService("input_method")).showSoftInput(editText, 1);
                return;
            case 7:
                ((H5PayActivity) this.b).finish();
                return;
            case 8:
                int k = DiscreteScrollView.k;
                ((DiscreteScrollView) this.b).p();
                return;
            case 9:
                ((ActivityHost) this.b).activity.finish();
                return;
            case 10:
                ((View) this.b).setEnabled(true);
                return;
            case 11:
                // Priority 10 is THREAD_PRIORITY_BACKGROUND, set on the current thread before the
                // wrapped runnable runs on it.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.b).run();
                return;
            case 12:
                androidx.activity.result.a_2 referenceHolder = (androidx.activity.result.a_2) this.b;
                // remove() blocks until a reference is enqueued, and each one is handed to y. An
                // interrupt restores the flag and ends the loop.
                while (true) {
                    try {
                        while (true) {
                            referenceHolder.y((ResourceReference) ((ReferenceQueue) referenceHolder.c_3).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 13:
                TaskScheduler scheduler = (TaskScheduler) this.b;
                ConcurrentLinkedQueue queue = scheduler.queue;
                if (!queue.isEmpty()) {
                    long nanoTime = System.nanoTime();
                    // Iteration stops at the first task that is not yet due, so later due tasks
                    // are found only if the queue is ordered by due time.
                    for (ScheduledTask task : (ConcurrentLinkedQueue<ScheduledTask>) queue) {
                        if (task.dueTimeNanos <= nanoTime) {
                            // A task is dispatched only if this call removed it, so a task another
                            // thread took first is not dispatched twice.
                            if (queue.remove(task)) {
                                scheduler.worker.dispatch(task);
                            }
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 14:
                try {
                    CallbackDispatcher.dispatch((CallbackDispatcher) this.b);
                    return;
                } catch (Exception e) {
                    Log.w("CallbackDispatcher", "dispatch failed", e);
                    return;
                }
            case 15:
                ViewPager viewPager = (ViewPager) this.b;
                // 0 is ViewPager's idle scroll state; it is set before q() runs.
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            case 16:
                XRefreshView xRefreshView = (XRefreshView) this.b;
                xRefreshView.f = false;
                if (xRefreshView.S) {
                    xRefreshView.i();
                }
                // The stored time is wall-clock milliseconds from Calendar.
                xRefreshView.T = Calendar.getInstance().getTimeInMillis();
                return;
            case 17:
                XScrollView scrollView = (XScrollView) this.b;
                // The callback fires only if scrollY still equals the stored scrollView.d and
                // scrollView.c is false.
                if (scrollView.d == scrollView.getScrollY() && !scrollView.c) {
                    scrollView.a.r(0, scrollView.a());
                    ScrollStateListener listener = scrollView.b;
                    if (listener != null) {
                        boolean state = scrollView.a();
                        ((ScrollStateHandler) listener).onScrollStateChanged(0, state);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ClientActionHandler clientActionHandler = (ClientActionHandler) this.b;
                // release runs before finishAndRemoveTask, so it happens while the activity is
                // still live.
                clientActionHandler.activity.release();
                clientActionHandler.activity.finishAndRemoveTask();
                return;
            case 19:
                ((HomeEventHandler) this.b).fragment.showPayResult();
                return;
            case 20:
                MainActivity mainActivity = MainActivity.instance;
                ((MainActivity) this.b).showPayResult();
                return;
            case 21:
                StickyScrollView stickyScrollView = (StickyScrollView) this.b;
                View sticky = stickyScrollView.b;
                // With no sticky view, nothing is invalidated, but the runnable still reposts
                // below.
                if (sticky != null) {
                    int leftForViewRelativeOnlyChild = stickyScrollView.getLeftForViewRelativeOnlyChild(sticky);
                    View bottomView = stickyScrollView.b;
                    int bottom = bottomView.getBottom();
                    // getBottom is relative to the parent, so parent top offsets are summed up to the
                    // scroll view's only child. A bottom of 40 inside a parent with top 300 gives 340.
                    while (bottomView.getParent() != stickyScrollView.getChildAt(0)) {
                        bottomView = (View) bottomView.getParent();
                        bottom += bottomView.getTop();
                    }
                    View rightView = stickyScrollView.b;
                    int right = rightView.getRight();
                    // The right edge is found the same way, adding each parent's left up to the
                    // only child.
                    while (rightView.getParent() != stickyScrollView.getChildAt(0)) {
                        rightView = (View) rightView.getParent();
                        right += rightView.getLeft();
                    }
                    float scrollY = (float) stickyScrollView.getScrollY();
                    // The invalidated area runs from the computed bottom down to the sticky view's
                    // height plus stickyScrollView.c plus the current scroll offset.
                    stickyScrollView.invalidate(leftForViewRelativeOnlyChild, bottom, right, (int) ((((float) stickyScrollView.b.getHeight()) + stickyScrollView.c) + scrollY));
                }
                // The runnable reposts itself every 16 ms, about once per 60 Hz frame, whether or
                // not a sticky view exists.
                stickyScrollView.postDelayed(this, 16);
                return;
            case 22:
                ((DragController) this.b).setState(0);
                return;
            case 23:
                androidx.drawerlayout.widget.b_2 dragCallback = (androidx.drawerlayout.widget.b_2) this.b;
                int edgeSize = dragCallback.i.o;
                int gravity = dragCallback.h;
                // 3 is Gravity.LEFT and 5 is Gravity.RIGHT.
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.k;
                View drawer;
                int targetLeft;
                if (leftEdge) {
                    drawer = drawerLayout.d(3);
                    // A left drawer 300 wide with an edge size of 20 gets a target left of −300 +
                    // 20 = −280, leaving 20 px showing; with no drawer the target is just the edge
                    // size.
                    targetLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
                } else {
                    drawer = drawerLayout.d(5);
                    // In a layout 1080 wide with an edge size of 20, the right drawer's target
                    // left is 1060.
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // The drawer moves only if it is less exposed than the target and
                // drawerLayout.g(drawer) returns 0.
                if (drawer != null && (((leftEdge && drawer.getLeft() < targetLeft) || (!leftEdge && drawer.getLeft() > targetLeft)) && drawerLayout.g(drawer) == 0)) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawer.getLayoutParams();
                    dragCallback.i.v(drawer, targetLeft, drawer.getTop());
                    layoutParams.c = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // drawerLayout.q guards the cancel so every child gets ACTION_CANCEL only once
                    // until q is reset.
                    if (!drawerLayout.q) {
                        long eventTime = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();
                        drawerLayout.q = true;
                        return;
                    }
                    return;
                }
                return;
            case 24:
                ((PayResultActivity) this.b).finish();
                return;
            case 25:
                ((DragFloatActionButton) this.b).setAlpha(0.4f);
                return;
            case 26:
                IosLikeToggleButton iosLikeToggleButton = (IosLikeToggleButton) this.b;
                FlagListener flagListener = iosLikeToggleButton.onCheckedChangeListener;
                if (flagListener != null) {
                    flagListener.onChanged(iosLikeToggleButton.checked);
                    return;
                }
                return;
            case 27:
                ((MaterialLayout) this.b).invalidate();
                return;
            case 28:
                StepSeekBar stepSeekBar = (StepSeekBar) this.b;
                int step = stepSeekBar.pendingStep;
                // -1 marks that no step is pending.
                if (step != -1) {
                    StepChangeListener stepChangeListener = stepSeekBar.stepChangeListener;
                    if (stepChangeListener != null) {
                        ((MultiCallback) stepChangeListener).updateDeviceCount(step);
                        // The pending step is cleared only after it reaches a listener; with no
                        // listener it stays pending.
                        stepSeekBar.pendingStep = -1;
                        return;
                    }
                    return;
                }
                return;
            default:
                Carousel carousel = (Carousel) this.b;
                carousel.o.setProgress(0.0f);
                int index = carousel.n;
                throw null;
        }
    }
}
