/*
 * A FrameLayout that caps its height at 80 % of the display height while passing the width spec
 * through. It also asks its ancestors not to intercept touches on each measure pass. On a 2000 px
 * display the height spec becomes AT_MOST 1600, so shorter content keeps its own height.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomParentView extends FrameLayout {
    public CustomParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomParentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        requestDisallowInterceptTouchEvent(true);       //阻止父布局拦截  也能让   子方法 onTouchEvent（）获取到事件
        // 高度最多为屏幕高度的80%
        int height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.8f);
        MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST lets the content be shorter than the cap.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }
}
