/*
 * Draws a row of pill-shaped outlines, one per count, and fills the one at selectedIndex. init
 * derives sizes from dp values, computeCircleRects turns them into rectangles laid left to right,
 * and onDraw strokes those rectangles and then fills the selected one. The rectangles are rebuilt
 * on every layout and by the spacing and radius setters, but not by setCircleCount, so a new count
 * appears after the next layout. onMeasure wraps the row's width and height when its size is not
 * exact.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import widget.CircleClickListener;

import java.util.ArrayList;

import tools.LogUtil;

public class ProductCircleNavigator extends View {

    /**
     * Starts at 0, which leaves nothing drawn and gives a measured width of at least 0.
     */
    public int circleCount;
    /**
     * Used both as the pill's corner radius and as half its height when the rectangles are placed.
     */
    public int radius = 5;
    public int circleWidth = 20;
    public int circleHeight = 10;
    public int circleColor = Color.parseColor("#005AA8");
    public int strokeWidth = 1;
    public int circleSpacing = 5;
    /**
     * Must be below the rectangle count whenever at least one rectangle exists, or onDraw throws.
     */
    public int selectedIndex = 0;

    public Interpolator startInterpolator = new LinearInterpolator();
    public final Paint paint;
    /**
     * Holds RectF entries in left-to-right order, cast back on each draw.
     */
    public final ArrayList circleRects;
    public boolean touchable;

    public ProductCircleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleRects = new ArrayList();
        init(context);
    }

    public ProductCircleNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleRects = new ArrayList();
        init(context);
    }

    public final void init(Context context) {
        circleCount = 0;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledTouchSlop();
        // Width is 4 radii and height 2 radii. At density 2, radius 2dp is 4px, giving pills 16px
        // by 8px, with 12px spacing and a 2px stroke.
        radius = LogUtil.dp2px(context, 2.0);
        circleWidth = radius * 4;
        circleHeight = radius * 2;
        circleSpacing = LogUtil.dp2px(context, 6.0);
        strokeWidth = LogUtil.dp2px(context, 1.0);
    }

    public final void computeCircleRects() {
        circleRects.clear();
        if (circleCount > 0) {
            int currentLeft;
            RectF rectF;

            // The center is rounded to the nearest pixel; a height of 21 gives 10.5 + 0.5, which
            // is 11.
            int lineCenterY = (int) ((getHeight() / 2.0f) + 0.5f);
            int leftPadding = getPaddingLeft();
            // Offsetting by the stroke width keeps the first outline inside the padding.
            currentLeft = leftPadding + strokeWidth;
            for (int i = 0; i < circleCount; i++) {
                // The height comes from radius, not circleHeight, so setRadius changes the height
                // but not the width.
                rectF = new RectF(currentLeft, lineCenterY - radius, currentLeft + circleWidth, lineCenterY + radius);
                circleRects.add(rectF);
                // With no padding, a 2px stroke, 16px width and 12px spacing, the lefts are 2, 30
                // and 58.
                currentLeft += circleWidth + circleSpacing;
            }
        }
    }

    public void setFollowTouch(boolean floowTouch) {
    }

    public CircleClickListener getCircleClickListener() {
        return null;
    }

    public void setCircleClickListener(CircleClickListener listener) {
        // Only turns touchable on; the listener itself isn't kept, and getCircleClickListener
        // returns null.
        if (!touchable) {
            touchable = true;
        }
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int count) {
        // No rebuild or invalidate happens here; the rectangles follow the new count at the next
        // onLayout.
        this.circleCount = count;
    }

    public int getCircleSpacing() {
        return circleSpacing;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        // Rebuilt at once using the current height and padding.
        computeCircleRects();
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        computeCircleRects();
        invalidate();
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // Null falls back to a linear interpolator, so the getter never returns null.
        if (startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        // Positions depend on the stroke too, but they move only at the next layout.
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        // The first pass strokes every outline, and the second pass fills the selected one in the
        // same color.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        int count = circleRects.size();


        for (int i = 0; i < count; i++) {
            RectF rectF = (RectF) circleRects.get(i);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        if (circleRects.size() > 0) {
            RectF rectF = (RectF) circleRects.get(selectedIndex);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }


    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        computeCircleRects();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode;
        int width;
        int widthSize = 0;
        mode = MeasureSpec.getMode(widthMeasureSpec);
        int wanted = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            widthSize = wanted;
        } else if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // For 3 pills of 16px with 12px spacing, a 2px stroke and no padding: 24 + 48 + 4 =
            // 76. With a count of 0, the spacing term goes negative, and a negative result is
            // clamped to 0.
            if ((width = getPaddingLeft() + (circleCount - 1) * circleSpacing + circleCount * circleWidth + getPaddingRight() + strokeWidth * 2) < 0) {
                width = 0;
            }
            widthSize = width;
        }
        mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize = 0;
        if (mode == MeasureSpec.EXACTLY) {
            heightSize = height;
        } else if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // The height fits one pill plus its stroke on both sides, plus vertical padding.
            heightSize = circleHeight + strokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(widthSize, heightSize);
    }

}
