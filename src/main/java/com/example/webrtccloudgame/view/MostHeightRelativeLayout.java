/*
 * A RelativeLayout that measures normally, then re-measures every child except the one with
 * excludeViewId. Each of those children is capped at the height from the parent's spec minus the
 * excluded view's measured height. The default id is renew_details_rv, and setExcludeViewId
 * changes it. The layout's own measured size comes from the first pass and is not updated by the
 * re-measure.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalverio.telribex.R;

/**
 * 最大高度的RelativeLayout
 */

public class MostHeightRelativeLayout
        extends RelativeLayout
{

    public int excludeViewId = R.id.renew_details_rv;

    public MostHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExcludeViewId(int excludeViewId) {
        this.excludeViewId = excludeViewId;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        View recyclerView = findViewById(excludeViewId);
        int recyclerViewHeight = recyclerView != null ? recyclerView.getMeasuredHeight() : 0;
        // For a spec size of 800 and an excluded view measured at 300, the other children get
        // AT_MOST 500. Without the excluded view they get the full 800.
        int newMaxChildHeight = maxHeight - recyclerViewHeight;
        for (int i = 0, c = getChildCount(); i < c; ++i) {
            View child = getChildAt(i);
            if (child.getId() != excludeViewId) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newMaxChildHeight, MeasureSpec.AT_MOST));
            }
        }
    }
}
