/*
 * Draws a row of labelled dots that slide along a faint curved track, with the selected dot at the
 * top centre. Each ArcPoint's offset is a percentage of the arc's length, with 0 at the right end
 * and 100 at the left. Each onDraw pass moves the selected point and up to two neighbours on each
 * side toward fixed offsets in steps of 2, and pushes any other visible point off the arc. It
 * draws everything into an offscreen bitmap and calls invalidate until nothing is moving. onLayout
 * must run before the first draw because it builds the arc bounds and gradients.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.zalverio.telribex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.AmountFormatter;

import app.telribex.TelriBexUtils;

import app.popup.ArcPoint;

public class ArcView extends View {
    public Paint bitmapPaint;//图纸画笔
    public Paint arcPaint;//线条画笔
    public Path arcPath;//绘制线条路径
    public Paint dotPaint;//小点画笔
    /**
     * ArcPoint entries in insertion order; the list index is what setIndex and the neighbour rules
     * in onDraw use.
     */
    public final ArrayList points;
    public RectF arcBounds;
    public int currentIndex = 0;
    /**
     * Resting offsets in percent of arc length. 50 is the top; points after the selection rest on
     * the right at 26 and 10, and points before it on the left at 74 and 90. Every target is even,
     * so steps of 2 from an even start land on them exactly.
     */
    public final int currentTarget = 50;
    public final int nextTarget = 26;
    public final int nextFarTarget = 10;
    public final int prevTarget = 74;
    public final int prevFarTarget = 90;
    public Paint textPaint;
    public int textColor;
    /**
     * Scratch arrays refilled by each getPosTan call; drawFadedDot reads the position left here,
     * so it must follow the positioning call directly.
     */
    public final float[] dotPosition = new float[2];// 点的位置
    public final float[] dotTangent = new float[2];// 点的切线
    public int highlightColor; // 高亮颜色
    public int clearColor; // 透明颜色
    public LinearGradient rightGradient; // 右渲染器
    public LinearGradient leftGradient; // 左渲染器
    public int dotColor;//点的颜色

    public final int dotRadius =TelriBexUtils.dipToPixels(this.getContext(),3);//中间点大小
    public final int mainTextOffset= TelriBexUtils.dipToPixels(this.getContext(),18);//中间文字y坐标距离
    public final  int smallTextOffset=TelriBexUtils.dipToPixels(this.getContext(),17);
    public final int nearTextOffset=TelriBexUtils.dipToPixels(this.getContext(),15);

    public ArcView(final Context context, final AttributeSet set) {
        super(context, set);
        this.currentIndex = 0;
        this.points = new ArrayList();
        this.highlightColor = Color.argb(128, 255, 255, 255);
        this.clearColor = Color.argb(0, 0, 0, 0);
        this.initPaints();
    }

    public ArcView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.currentIndex = 0;
        this.points = new ArrayList();
        this.highlightColor = Color.argb(128, 255, 255, 255);
        this.clearColor = Color.argb(0, 0, 0, 0);
        this.initPaints();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without points or before the view has a height, since createBitmap
        // rejects a zero size.
        if (this.points.size() >= 1 && this.getHeight() > 0) {
            // Drawing goes to an offscreen bitmap so the CLEAR transfer mode used for dots erases
            // only arc pixels in it, not whatever lies behind the view.
            final Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas2 = new Canvas(bitmap);
            new Paint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            arcPath.reset();
            arcPaint.setShader(leftGradient);
            // Angles run clockwise from three o'clock, so -90 is the top. This stroke sweeps 58
            // degrees anticlockwise from the top to the left end, shaded by the gradient that
            // brightens toward the centre.
            arcPath.addArc(this.arcBounds, -90.0f, -58.0f);
            canvas2.drawPath(this.arcPath, this.arcPaint);
            arcPath.reset();
            this.arcPaint.setShader(this.rightGradient);
            // Right half, from -32 back up to the top, shaded by the gradient that fades toward
            // the right edge.
            arcPath.addArc(this.arcBounds, -32.0f, -58.0f);
            canvas2.drawPath(this.arcPath, this.arcPaint);
            arcPath.reset();
            // One 116-degree path from the right end to the left end is measured so offsets map to
            // positions; offset 50 lands 58 degrees along, at the top.
            this.arcPath.addArc(this.arcBounds, -32.0f, -116.0f);
            final PathMeasure pathMeasure = new PathMeasure();
            pathMeasure.setPath(this.arcPath, false);
            final float length = pathMeasure.getLength();
            // 点每次向目标位置移动2，未到达时继续重绘
            boolean animating;
            final ArcPoint current = (ArcPoint) this.points.get(this.currentIndex);
            // The selected point moves 2 per frame toward 50; starting from 0, it takes 25 frames
            // to arrive.
            if (current.offset != this.currentTarget) {
                current.offset += current.offset < this.currentTarget ? 2.0f : -2.0f;
                animating = true;
            }
            else {
                animating = false;
            }
            pathMeasure.getPosTan(current.offset / 100.0f * length, this.dotPosition, this.dotTangent);
            this.dotPaint.setColor(this.dotColor);
            // A CLEAR circle first cuts a hole in the arc stroke, then the circle is drawn
            // normally, so the translucent dot colour is not mixed with the arc beneath.
            this.dotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            //中间的点
            canvas2.drawCircle(this.dotPosition[0], this.dotPosition[1], dotRadius * 1.0f, this.dotPaint);
            this.dotPaint.setXfermode(null);
            canvas2.drawCircle(this.dotPosition[0], this.dotPosition[1], dotRadius * 1.0f, this.dotPaint);
            this.textPaint.setTextSize(TelriBexUtils.dipToPixels(this.getContext(), 11));
            this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            this.textPaint.setColor(this.textColor);
            final String string = this.getContext().getString(R.string.arc_tips_cloud_phone);
            final String text = current.text;
            if (text.contains(string)) {
                // textPaint is centre-aligned, so the label is centred under the dot,
                // mainTextOffset below its centre.
                canvas2.drawText(text, this.dotPosition[0], this.dotPosition[1] + this.mainTextOffset, this.textPaint);
            }
            else {
                canvas2.drawText(AmountFormatter.builderOf(text).append(this.getContext().getString(R.string.arc_tips_cloud_phone)).toString(),
                        this.dotPosition[0], this.dotPosition[1] + this.mainTextOffset, this.textPaint);
            }
            for (int index = 0; index < this.points.size(); index++) {
                final int selectedIndex = this.currentIndex;
                final ArcPoint point = (ArcPoint) this.points.get(index);
                // Two before the selection, this point moves toward 90 near the left end and is
                // drawn smaller and fainter than an immediate neighbour.
                if (index == selectedIndex - 2) {
                    if (point.offset != this.prevFarTarget) {
                        point.offset += point.offset < this.prevFarTarget ? 2.0f : -2.0f;
                        animating = true;
                    }
                    pathMeasure.getPosTan(point.offset / 100.0f * length, this.dotPosition, this.dotTangent);
                    this.drawFadedDot(canvas2, 0.7f, 0.2f);
                    this.textPaint.setTextSize(TelriBexUtils.dipToPixels(this.getContext(), 9));
                    this.textPaint.setTypeface(Typeface.DEFAULT);
                    this.textPaint.setColor(this.alphaTextColor(0.4f));
                    canvas2.drawText(point.text, this.dotPosition[0], this.dotPosition[1] + this.nearTextOffset, this.textPaint);
                }
                else if (index == selectedIndex + 2) {
                    if (point.offset != this.nextFarTarget) {
                        point.offset += point.offset < this.nextFarTarget ? 2.0f : -2.0f;
                        animating = true;
                    }
                    if (point.offset > 0.0f && point.offset < 100.0f) {
                        pathMeasure.getPosTan(point.offset / 100.0f * length, this.dotPosition, this.dotTangent);
                        this.drawFadedDot(canvas2, 0.7f, 0.2f);
                        this.textPaint.setTextSize(TelriBexUtils.dipToPixels(this.getContext(), 9));
                        this.textPaint.setTypeface(Typeface.DEFAULT);
                        this.textPaint.setColor(this.alphaTextColor(0.4f));
                        canvas2.drawText(point.text, this.dotPosition[0], this.dotPosition[1] + this.nearTextOffset, this.textPaint);
                    }
                }
                else if (index == selectedIndex - 1) {
                    if (point.offset != this.prevTarget) {
                        point.offset += point.offset < this.prevTarget ? 2.0f : -2.0f;
                        animating = true;
                    }
                    pathMeasure.getPosTan(point.offset / 100.0f * length, this.dotPosition, this.dotTangent);
                    this.drawFadedDot(canvas2, 0.85f, 0.3f);
                    this.textPaint.setTextSize(TelriBexUtils.dipToPixels(this.getContext(), 10));
                    this.textPaint.setTypeface(Typeface.DEFAULT);
                    this.textPaint.setColor(this.alphaTextColor(0.6f));
                    canvas2.drawText(point.text, this.dotPosition[0], this.dotPosition[1] + this.smallTextOffset, this.textPaint);
                }
                else if (index == selectedIndex + 1) {
                    if (point.offset != this.nextTarget) {
                        point.offset += point.offset < this.nextTarget ? 2.0f : -2.0f;
                        animating = true;
                    }
                    if (point.offset > 0.0f && point.offset < 100.0f) {
                        pathMeasure.getPosTan(point.offset / 100.0f * length, this.dotPosition, this.dotTangent);
                        this.drawFadedDot(canvas2, 0.85f, 0.3f);
                        this.textPaint.setTextSize(TelriBexUtils.dipToPixels(this.getContext(), 10));
                        this.textPaint.setTypeface(Typeface.DEFAULT);
                        this.textPaint.setColor(this.alphaTextColor(0.6f));
                        canvas2.drawText(point.text, this.dotPosition[0], this.dotPosition[1] + this.smallTextOffset, this.textPaint);
                    }
                }
                else if (point.offset < 100.0f && point.offset > 0.0f && index != this.currentIndex) {
                    // 不相邻但仍在弧线上的点继续移出弧线
                    point.offset += index < this.currentIndex ? 2.0f : -2.0f;
                    pathMeasure.getPosTan(point.offset / 100.0f * length, this.dotPosition, this.dotTangent);
                    this.drawFadedDot(canvas2, 0.85f, 0.3f);
                    this.textPaint.setColor(this.alphaTextColor(0.6f));
                    this.textPaint.setTextSize(TelriBexUtils.dipToPixels(this.getContext(), 10));
                    this.textPaint.setTypeface(Typeface.DEFAULT);
                    canvas2.drawText(point.text, this.dotPosition[0], this.dotPosition[1] + this.smallTextOffset, this.textPaint);
                    animating = true;
                }
            }
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.bitmapPaint);
            // Redraw is requested only while some point has not reached its target, so an idle
            // view stops redrawing.
            if (animating) {
                this.invalidate();
            }
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = this.getWidth();
        final int height = this.getHeight();
        // Rebuilt on every layout from highlightColor, so a colour chosen through setTextColor
        // survives size changes.
        this.leftGradient = new LinearGradient(0.0f, 0.0f, (float)(width / 2), 0.0f, this.clearColor, this.highlightColor, Shader.TileMode.CLAMP);
        this.rightGradient = new LinearGradient((float)(width / 2), 0.0f, (float)width, 0.0f, this.highlightColor, this.clearColor, Shader.TileMode.CLAMP);
        // An oval 5% wider than the view on each side, with its top at 20% of the height and its
        // bottom at twice the height, so only its upper part is visible. A 1000 by 200 view gives
        // x from -50 to 1050 and y from 40 to 400.
        this.arcBounds = new RectF((float)(-(width * 0.05)), (float)(height * 0.2), (float)(width * 1.05), (float)(height * 2));
    }

    public final void initPaints() {
        (this.bitmapPaint = new Paint()).setAntiAlias(true);
        (this.arcPaint = new Paint()).setColor(-16776961);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        final DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        final float modifier = 1.7f;
        // 1.7dp converted to pixels and rounded to nearest; at density 3 that is 5.1 + 0.5,
        // truncated to 5 px.
        this.arcPaint.setStrokeWidth((int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, modifier, displayMetrics) + 0.5f));
        this.arcPaint.setAntiAlias(true);
        (this.dotPaint = new Paint()).setAntiAlias(true);
        (this.textPaint = new Paint()).setColor(Color.parseColor("#E2DED4"));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.arcPath = new Path();
        this.highlightColor = Color.argb(128, 255, 255, 255);
        this.clearColor = Color.argb(0, 0, 0, 0);
    }

    /**
     * Derives every colour from the RGB of one input, ignoring its own alpha. Text gets alpha 153
     * (0.6), dots 102 (0.4), and the arc highlight 77 (0.3, with 76.5 rounded up).
     */
    public void setTextColor(int color) {
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        int alpha = Math.round(255.0f * 0.6f);
        textColor = Color.argb(alpha, red, green, blue);
        alpha = Math.round(255.0f * 0.4f);
        dotColor = Color.argb(alpha, red, green, blue);
        alpha = Math.round(255.0f * 0.3f);
        final int gradientColor = Color.argb(alpha, red, green, blue);
        dotPaint.setColor(dotColor);
        textPaint.setColor(textColor);
        highlightColor = gradientColor;
        // Gradients are rebuilt from the current width. If this runs before layout, the width is
        // 0, and onLayout later rebuilds them with the new highlight.
        final LinearGradient leftGradient = new LinearGradient(0.0f, 0.0f, (float)(this.getWidth() / 2), 0.0f, this.clearColor, this.highlightColor, Shader.TileMode.CLAMP);
        this.leftGradient = leftGradient;
        this.rightGradient = new LinearGradient((float)(this.getWidth() / 2), 0.0f, (float)this.getWidth(), 0.0f, this.highlightColor, this.clearColor, Shader.TileMode.CLAMP);
    }

    public void setIndex(int currentIndex) {
        // Out-of-range indices and the current index are ignored; with an empty list, size() - 1
        // is -1, so nothing is accepted.
        if (currentIndex >= 0 && currentIndex <= this.points.size() - 1) {
            if (currentIndex != this.currentIndex) {
                this.currentIndex = currentIndex;
                this.invalidate();
            }
        }
    }

    /**
     * New points start at offset 0, the right end of the arc.
     */
    public final void addPoint(final String text) {
        final ArcPoint arcPoint = new ArcPoint();
        arcPoint.offset = 0.0f;
        arcPoint.text = text;
        this.points.add(arcPoint);
        if (this.points.size() >= 2) {
            ((ArcPoint)this.points.get(1)).offset = -30.0f;
        }
        this.invalidate();
    }

    public final boolean hasPoint(final String s) {
        final Iterator iterator = this.points.iterator();
        while (iterator.hasNext()) {
            if (((ArcPoint)iterator.next()).text.equals(s)) {
                return true;
            }
        }
        return false;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * Returns the live list, so changes made by callers change what is drawn.
     */
    public List<ArcPoint> getPoints() {
        return this.points;
    }

    /**
     * Scale shrinks the radius (0.7 of 3dp is 2.1dp), and alpha replaces the dot colour's alpha
     * (0.2 gives 51). The dot is drawn at the position left in dotPosition with the same
     * cut-then-fill steps as the selected dot.
     */
    public final void drawFadedDot(final Canvas canvas, final float scale, final float alpha) {
        final int round = Math.round(alpha * 255.0f);
        final int red = Color.red(this.dotColor);
        final int green = Color.green(this.dotColor);
        final int blue = Color.blue(this.dotColor);
        this.dotPaint.setColor(Color.argb(round, red, green, blue));
        this.dotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        final float radius = dotRadius * scale;
        canvas.drawCircle(this.dotPosition[0], this.dotPosition[1], radius, this.dotPaint);
        this.dotPaint.setXfermode(null);
        canvas.drawCircle(this.dotPosition[0], this.dotPosition[1], radius, this.dotPaint);
    }

    /**
     * Keeps the RGB of textColor and replaces its alpha; for example, 0.4 gives 102 and 0.6 gives
     * 153.
     */
    public final int alphaTextColor(final float alpha) {
        return Color.argb(Math.round(alpha * 255.0f), Color.red(this.textColor), Color.green(this.textColor), Color.blue(this.textColor));
    }
}
