package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.l_2;

/**
 * A {@link BetterRecyclerView} that adds a scroll listener and ignores
 * requests to disallow intercepting touch events.
 */
public class FeedRootRecyclerView extends BetterRecyclerView {

    /**
     * Constructor of {@link FeedRootRecyclerView}
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        addOnScrollListener(new l_2(1, this));
    }

    /**
     * Constructor of {@link FeedRootRecyclerView}
     *
     * @param context  the context
     * @param attrs    the attributes
     * @param defStyle the style definition
     */
    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        // Inherits the slop-based interception of BetterRecyclerView. Because
        // requestDisallowInterceptTouchEvent does nothing here, children cannot switch that
        // interception off, and the request is not passed on to ancestors.
        super(context, attrs, defStyle);
        addOnScrollListener(new l_2(1, this));
    }

    /**
     * Ignores requests to disallow intercepting touch events.
     *
     * @param disallowIntercept Boolean parameter.
     */
    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Do nothing
    }

    /**
     * Always returns 0.
     *
     * @return Coordinate Y value.
     */
    private float getLastY() {
        return 0.0f;
    }

}
