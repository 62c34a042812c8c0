/*
 * Clips its drawing to a rectangle whose top corners are rounded and whose bottom corners are
 * square. The radius is read from an XML attribute at construction. onSizeChanged records the
 * view's bounds, and onDraw clips to a rounded path over those bounds before the image is drawn.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.StyleableIds;

public class TopCornerImageView extends AppCompatImageView {

    public int cornerRadius;
    public float[] cornerRadii;
    public Path clipPath;
    public RectF contentRect;

    public TopCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttrs(context, attrs);
    }

    public TopCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.topCornerImageView);
        // This value, from XML or the default 4dp, is already in pixels.
        cornerRadius = ta.getDimensionPixelSize(0, TelriBexUtils.dpToPx(getContext(), 4));
        ta.recycle();

        // addRoundRect reads the radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so the first four values round the top; for example, a 4dp default at
        // density 2 gives 8px.
        clipPath = new Path();
        // Only the two top corners are rounded
        cornerRadii = new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                0f, 0f, 0f, 0f
        };
    }

    public void setRadius(int radiusPx) {
        // no-op
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Rebuilt on every draw from contentRect, which onSizeChanged sets once the view has a
        // size.
        clipPath.reset();
        clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect = new RectF(0f, 0f, getWidth(), getHeight());
    }
}
