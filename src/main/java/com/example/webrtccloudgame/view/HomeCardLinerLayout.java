/*
 * A relative layout that, after its own measure, sizes the DiscreteScrollView with id
 * home_container to the space left after the time-tips block. That height is the measured height
 * minus the time-tips height and its top and bottom margins. It is published through the static
 * NoMarginFrameLayout.forcedHeight, and the scroll view is measured again at exactly this layout's
 * width and at most that height. scrollView is looked up in onFinishInflate, which runs before the
 * first measure.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.R;

import popup.ScaleChangeListener;

public class HomeCardLinerLayout extends RelativeLayout {

    public DiscreteScrollView scrollView;
    public int contentHeight;


    public HomeCardLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCardLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getCardMaxHeight() {
        return getResources().getDimensionPixelSize(R.dimen.home_device_frame_height);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.ll_time);
        scrollView = (DiscreteScrollView) findViewById(R.id.home_container);




    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }





    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured 1200 with margins 40 and 20 and a tips height of 60 gives
        // contentHeight 1080.
        contentHeight = getMeasuredHeight();
        int timeTipsMarginTop = getResources().getDimensionPixelSize(R.dimen.home_time_tips_margin);
        int timeTipsMarginBottom = getResources().getDimensionPixelSize(R.dimen.home_time_tips_margin_bottom);
        int timeTipsHeight = getResources().getDimensionPixelSize(R.dimen.home_time_tips_height);

        contentHeight = contentHeight - (timeTipsMarginTop + timeTipsMarginBottom);
        contentHeight = contentHeight - timeTipsHeight;


        scrollView.setHeight(contentHeight);

        // The static field is shared by every NoMarginFrameLayout, so the last HomeCardLinerLayout
        // measured sets it for all of them.
        NoMarginFrameLayout.forcedHeight = contentHeight;


        scrollView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST)
        );



    }



    public void setOnScaleChangeListener(ScaleChangeListener callback) {

    }


}
