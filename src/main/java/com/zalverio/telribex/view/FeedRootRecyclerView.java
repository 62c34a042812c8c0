package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * A {@link BetterRecyclerView} that adds a scroll listener and ignores
 * requests to disallow intercepting touch events.
 */
public class FeedRootRecyclerView extends BetterRecyclerView {

    /**
     * Holds image loads back while the list flings and lets them run again once it stops.
     */
    public final RecyclerView.OnScrollListener pauseImagesWhileFlinging = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                Glide.with(recyclerView.getContext()).pauseRequests();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(recyclerView.getContext()).resumeRequests();
            }
        }
    };

    /**
     * Constructor of {@link FeedRootRecyclerView}
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        addOnScrollListener(pauseImagesWhileFlinging);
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
        addOnScrollListener(pauseImagesWhileFlinging);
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
