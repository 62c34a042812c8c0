/*
 * Draws a touch ripple over its children. On touch down, onInterceptTouchEvent finds the innermost
 * leaf view under the finger, records its bounds and center in this layout's coordinates, and
 * sizes the ripple from that view. dispatchDraw draws the children, then a filled circle clipped
 * to those bounds. Each frame grows the radius and lowers the alpha, and an invalidate is
 * re-posted every frameDelay ms until the radius reaches maxRadius, after which the ripple state
 * is reset. The touch is never consumed here; the interception result is left to RelativeLayout.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import com.example.webrtccloudgame.StyleableIds;

/**
 * 水波纹动画用的layout
 */
public class MaterialLayout extends RelativeLayout {

    public final Paint paint;
    public Point center;

    public int radius;
    public int maxRadius;
    public int duration;
    public int frameDelay;
    public int color;
    public int alpha;
    public int initialAlpha;
    public int radiusStep;
    public int alphaStep;
    public float maxRadiusFactor;
    public View touchedView;
    public RectF rippleBounds;

    public MaterialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults hold when there are no attributes; initAttributes may override them.
        frameDelay = 10;
        duration = 200;
        paint = new Paint();
        center = null;
        radius = 10;
        maxRadius = 10;
        color = 0xFFCCCCCC;
        radiusStep = 1;
        maxRadiusFactor = 0.8f;
        alpha = 0xFF;
        alphaStep = 5;

        initAttributes(context, attrs);
    }

    public MaterialLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        frameDelay = 10;
        duration = 200;
        paint = new Paint();
        center = null;
        radius = 10;
        maxRadius = 10;
        color = 0xFFCCCCCC;
        radiusStep = 1;
        maxRadiusFactor = 0.8f;
        alpha = 0xFF;
        alphaStep = 5;

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (isInEditMode())
            return;

        // Attribute index 1 is the color, 2 the duration in ms, 3 the frame delay in ms, 4 the
        // starting alpha and 5 the maximum radius as a fraction of half the touched view's larger
        // side. In the layout editor the method returns before the paint is set up.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.customAttrsG);
            color = a.getColor(1, 0xFFCCCCCC);
            duration = a.getInteger(2, 200);
            frameDelay = a.getInteger(3, 10);
            alpha = a.getInteger(4, 0xFF);
            maxRadiusFactor = a.getFloat(5, 0.8f);
            a.recycle();
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha);
        // The starting alpha is kept so that each ripple can be reset to it.
        initialAlpha = alpha;

        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Each draw advances the ripple by one step, so its speed follows the draw rate set by the
        // posted invalidates.
        if (center != null && touchedView != null) {
            radius += radiusStep;
            alpha -= alphaStep;
            canvas.clipRect(rippleBounds);
            paint.setAlpha(alpha);
            canvas.drawCircle(center.x, center.y, radius, paint);
        }

        // Posts a redraw every frameDelay ms until the radius reaches maxRadius, then resets the ripple
        // state.
        if (radius < maxRadius)
            postDelayed(this::invalidate, frameDelay);
        else {
            center = null;
            rippleBounds = null;
            radius = 10;
            alpha = initialAlpha;
            touchedView = null;
            invalidate();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // getRawX and getRawY are screen coordinates, matching the getLocationOnScreen
                // rectangles that findViewAt tests against.
                touchedView = findViewAt(this, event.getRawX(), event.getRawY());
                if (touchedView != null) {
                    int[] absLoc = new int[2];
                    getLocationOnScreen(absLoc);
                    // findViewAt leaves rippleBounds in screen coordinates, and its edges are
                    // shifted into this layout's coordinates.
                    rippleBounds.left -= absLoc[0];
                    rippleBounds.right -= absLoc[0];
                    rippleBounds.top -= absLoc[1];
                    rippleBounds.bottom -= absLoc[1];
                    center = new Point(
                            ((int
                                    ) (rippleBounds.left + rippleBounds.right) / 2),
                            ((int
                                    ) ((rippleBounds.top + rippleBounds.bottom) / 2.0F)));
                    maxRadius = ((int
                            ) (Math.max(touchedView.getWidth(), touchedView.getHeight()) / 2 * maxRadiusFactor));
                    // For a 200 x 100 view with factor 0.8, duration 200 and frameDelay 10:
                    // maxRadius = 200 / 2 * 0.8 = 80 and there are 200 / 10 = 20 frames, so
                    // radiusStep = max(1, 70 / 20) = 3 and alphaStep = (255 - 100) / 20 = 7.
                    // Because duration / frameDelay is a divisor, frameDelay must be positive and
                    // no larger than duration.
                    radiusStep = Math.max(1, (maxRadius - 10) / (duration / frameDelay));
                    alphaStep = (alpha - 100) / (duration / frameDelay);
                    invalidate();
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * A depth-first search over leaf views: ViewGroups are entered without testing their own
     * bounds, and the first leaf whose screen rectangle contains the point wins. rippleBounds is
     * set to every leaf tested, so on a hit it holds that child's screen rectangle. When nothing
     * is found the caller does not use it.
     */
    public final View findViewAt(ViewGroup viewGroup, float x, float y) {
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = findViewAt(((ViewGroup
                        ) child), x, y);
                if (found != null)
                    return found;
            } else {
                int[] childPosition = new int[2];
                child.getLocationOnScreen(childPosition);

                int left = childPosition[0];
                int right = left + child.getWidth();
                int top = childPosition[1];
                int bottom = top + child.getHeight();
                rippleBounds = new RectF(left, top, right, bottom);
                if (rippleBounds.contains(x, y))
                    return child;
            }
        }

        return null;
    }
}
