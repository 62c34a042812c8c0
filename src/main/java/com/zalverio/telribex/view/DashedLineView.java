/*
 * Draws a vertical dashed line down the horizontal centre of the view, from top to bottom. The
 * colour, stroke width and dash length come from resources, and setColor can change the colour
 * later.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalverio.telribex.R;

public class DashedLineView extends View {

    public int color;
    public Paint paint;

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Both constructors call this, so the paint exists before onDraw or setColor uses it.
     */
    public final void initPaint(){
        color = getResources().getColor(R.color.stroke_line_color);
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.line_width));
        // Dash and gap both use the same dash_line_effect size, so dashes and spaces are equal in
        // length. A phase of 0 starts the pattern with a dash at the top.
        float[] intervals = new float[] { getResources().getDimensionPixelSize(R.dimen.dash_line_effect), getResources().getDimensionPixelSize(R.dimen.dash_line_effect) } ;
        paint.setPathEffect(new DashPathEffect(intervals , 0));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画线（水平居中的竖线）
        int x = getWidth() / 2;
        int y = getHeight();
        canvas.drawLine(x, 0, x, y, paint);
    }

    public void setColor(int color) {
        // The field and the paint are updated together. invalidate schedules a redraw so the new
        // colour shows on the next draw.
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

}
