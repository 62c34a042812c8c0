/*
 * Paints the whole view in the fill color, then clears a centered circle, the top half and one
 * bottom quadrant, which leaves a concave corner in the other bottom quadrant. For a 40 by 40
 * view, the circle has radius 20 at the point (20, 20). With showLeft false, the bottom-left is
 * cleared and the bottom-right corner outside the circle stays. The software layer gives the view
 * its own bitmap, so the CLEAR paint erases to transparent within it.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.example.webrtccloudgame.StyleableIds;

public class RoundCornerView extends View {
    public Paint fillPaint;
    public Paint clearPaint;
    public boolean showLeft = false;

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    public final void initPaints(AttributeSet attrs) {
        fillPaint = new Paint();
        // Blue is used until setColor is called.
        fillPaint.setColor(Color.BLUE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // Anything drawn with this paint becomes transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.RoundCornerView);
            // Index 0 of StyleableIds.RoundCornerView is read as showLeft, which defaults to
            // false.
            showLeft = a.getBoolean(0, false);
            a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制背景
        canvas.drawRect(0, 0, width, height, fillPaint);

        // 绘制小圆框和遮挡矩形
        int smallCircleRadius = width / 2;
        // The radius is half the width, so the circle spans the full width.
        int centerX = width / 2;
        int centerY = height / 2;

        // 小圆框
        canvas.drawCircle(centerX, centerY, smallCircleRadius, clearPaint);
        // 上半部遮挡
        canvas.drawRect(0, 0, width, centerY, clearPaint);

        if (showLeft) {
            // 右半部遮挡
            canvas.drawRect(centerX, centerY, width, height, clearPaint);
        } else {
            // 左半部遮挡
            canvas.drawRect(0, centerY, centerX, height, clearPaint);
        }
    }

    public void setColor(int colorId) {
        // Takes a color resource id, not a color value, and it doesn't invalidate, so the change
        // shows at the next draw.
        fillPaint.setColor(getResources().getColor(colorId));
    }

    public void setShowLeft(boolean showLeft) {
        // It doesn't invalidate either, so the side changes at the next redraw.
        this.showLeft = showLeft;
    }
}
