/*
 * Measures as a CardView whose height follows the width it is given.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * @description CardView，高度固定为宽度的2.047倍
 */
public class AspectRatioRelativeLayout extends CardView {

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is replaced by an EXACTLY spec, so a 500 px width gives a 1023
        // px height (1023.5 truncated) whatever height the layout asks for.
        int heightSize = (int)(widthSize*2.047f);
        int heightSpecNew = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpecNew);
    }
}
