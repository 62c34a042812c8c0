/*
 * A FrameLayout that ignores the width it is offered and measures itself to an exact width and
 * height, both derived from the height. forcedHeight is static, so setting it affects every
 * instance at its next measure. The draw, layout and scale overrides pass straight through.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalverio.telribex.R;

/**
 * 高度取布局高度与 home_device_frame_height 的较小值(或 forcedHeight),宽度按固定比例计算
 */

public class NoMarginFrameLayout
        extends FrameLayout
{

    /**
     * Any value other than -1 replaces the computed height, even when it exceeds the parent's
     * height.
     */
    public static int forcedHeight = -1; // -1代表跟随布局

    public NoMarginFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMarginFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int targetHeight = Math.min(getResources().getDimensionPixelSize(R.dimen.home_device_frame_height), parentHeight);
        if (forcedHeight != -1) {
            targetHeight = forcedHeight;
        }
        // 宽高比固定
        int targetWidth = (int) (targetHeight * 0.52595);
        int newWidthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
        int newHeightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
        super.onMeasure(newWidthSpec, newHeightSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
    }
}
