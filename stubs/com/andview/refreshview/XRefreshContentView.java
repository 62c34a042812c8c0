// Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: the holder an
// XRefreshView keeps for its content view. It answers whether the content is scrolled to its
// bottom and, when a scrolling content settles there, asks the XRefreshView to load more.
// Field names are the ones the app's code reads.
package com.andview.refreshview;

import android.view.View;

public class XRefreshContentView {
    /** The footer's state; this stand-in shows no footer and leaves it 0. */
    public int state;
    public final XRefreshView refreshView;
    public final View contentView;
    /** While true, settling at the bottom asks for nothing. */
    public boolean paused;
    /** True while more items are being loaded. */
    public boolean busy;

    public XRefreshContentView(XRefreshView refreshView, View contentView) {
        this.refreshView = refreshView;
        this.contentView = contentView;
    }

    /** True when the content cannot scroll further down. */
    public boolean isBottom() {
        return contentView != null && !contentView.canScrollVertically(1);
    }

    /** The content's scroll state changed; 0 is idle. Idle at the bottom asks for more items. */
    public void r(int scrollState, boolean atBottom) {
        if (scrollState == 0 && atBottom && !paused && refreshView != null && !busy) {
            refreshView.e();
        }
    }
}
