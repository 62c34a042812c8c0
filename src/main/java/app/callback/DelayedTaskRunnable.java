/*
 * Runnable with three jobs chosen by mode. Modes 0 and 1 set the switch of the primary or
 * secondary AudioBottomSheet on a ClientActivity from a boolean. Mode 2, built by the XRefreshView
 * constructor, steps a scroll on that view: while x still computes an offset, it moves the view by
 * the delta and reposts itself with post(this), so it runs once per step until the computation
 * ends. target is typed as KeyEvent.Callback so one field can hold either the activity or the
 * view, and mode decides which cast is made.
 */
package app.callback;

import android.view.KeyEvent;
import android.widget.AbsListView;

import com.andview.refreshview.XRefreshView;
import com.example.webrtccloudgame.ui.ClientActivity;

import app.dialog.AudioBottomSheet;
import com.andview.refreshview.XRefreshContentView;
import app.scale.SizeScaler;
import tools.LogUtil;

public final class DelayedTaskRunnable implements Runnable {
    public final int mode;
    public final KeyEvent.Callback target;
    /**
     * Not final because mode 2 clears it when the scroll ends. In modes 0 and 1 it is the wanted
     * switch state; in mode 2 it also makes an AbsListView content scroll by the same delta.
     */
    public boolean scrollingFlag;

    public DelayedTaskRunnable(int mode, ClientActivity target, boolean currentScrollFlag) {
        this.mode = mode;
        this.target = target;
        this.scrollingFlag = currentScrollFlag;
    }

    /**
     * Always mode 2 with the flag starting false. The field is public, so the AbsListView
     * follow-scroll only happens if the flag is set after construction.
     */
    public DelayedTaskRunnable(XRefreshView view) {
        this.mode = 2;
        this.target = view;
        this.scrollingFlag = false;
    }

    // Modes 0 and 1 sync a dialog switch; any other mode drives the XRefreshView scroll animation.
    @Override
    public final void run() {
        int i;
        switch (this.mode) {
            case 0: {
                AudioBottomSheet dialog = ((ClientActivity) this.target).primaryToggleSheet;
                if (this.scrollingFlag) {
                    i = 1;
                } else {
                    i = 0;
                }
                // The boolean is stored as 1 for true and 0 for false, and the toggle's checked
                // state is then read back from that stored value.
                dialog.switchState = i;
                if (dialog.switchState != -1) {
                    dialog.toggleSwitch.setChecked(dialog.switchState == 1);
                    return;
                }
                return;
            }
            case 1: {
                AudioBottomSheet dialog2 = ((ClientActivity) this.target).secondaryToggleSheet;
                if (this.scrollingFlag) {
                    i = 1;
                } else {
                    i = 0;
                }
                dialog2.switchState = i;
                if (dialog2.switchState != -1) {
                    dialog2.toggleSwitch.setChecked(dialog2.switchState == 1);
                    return;
                }
                return;
            }
            default:
                XRefreshView xRefreshView = (XRefreshView) this.target;
                if (xRefreshView.x.computeScrollOffset()) {
                    int offset = xRefreshView.t.a;
                    // Delta between x's current Y and t.a. For example, currY 120 with t.a 80
                    // gives 40, which g receives and which the list scroll below reuses.
                    int scrollDelta = xRefreshView.x.getCurrY() - offset;
                    xRefreshView.g(scrollDelta);
                    int[] loc = new int[2];
                    xRefreshView.a.getLocationInWindow(loc);
                    LogUtil.debug("currentY=" + xRefreshView.x.getCurrY() + ";mHolder.mOffsetY=" + xRefreshView.t.a);
                    if (xRefreshView.I && xRefreshView.t.a == 0 && xRefreshView.Q) {
                        XRefreshContentView contentHolder = xRefreshView.o;
                        if (contentHolder != null && contentHolder.isBottom()) {
                            xRefreshView.Q = false;
                            if (xRefreshView.o.state != 5) {
                                XRefreshView xRefreshView2 = xRefreshView.o.refreshView;
                                if (xRefreshView2 != null) {
                                    xRefreshView2.getPullLoadEnable();
                                }
                            }
                        }
                    }
                    // Reposted before the optional list scroll, so the loop continues whichever
                    // content type is shown; each run handles one step.
                    xRefreshView.post(this);
                    // The instanceof check is needed because only AbsListView offers
                    // smoothScrollBy; other content only gets the move done by g.
                    if (this.scrollingFlag && (xRefreshView.o.contentView instanceof AbsListView)) {
                        ((AbsListView) xRefreshView.o.contentView).smoothScrollBy(scrollDelta, 0);
                        return;
                    }
                    return;
                }
                // Here x has finished, and finalY is the last Y it reached.
                int finalY = xRefreshView.x.getCurrY();
                // An offset of 0 means the view came to rest, so S and the flag are reset before
                // any later scroll starts.
                if (xRefreshView.t.a == 0) {
                    xRefreshView.S = false;
                    this.scrollingFlag = false;
                    return;
                } else if (xRefreshView.S && !xRefreshView.k && !xRefreshView.f) {
                    xRefreshView.l(-finalY, SizeScaler.scale(finalY, xRefreshView.getHeight()));
                    return;
                } else {
                    return;
                }
        }
    }
}
