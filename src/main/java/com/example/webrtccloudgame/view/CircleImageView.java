/*
 * Draws the view's image clipped to a circle, a regular polygon or star, or a diamond, with an
 * optional stroked border. The constructor reads the shape, side count, solid flag, border width
 * and border color from XML attributes, and onMeasure makes the view square. onDraw first strokes
 * the shape with the border paint. It then fills the same shape in an offscreen layer and
 * composites a centered square crop of the bitmap with SRC_IN, so only pixels inside the shape
 * remain. drawShape computes the polygon vertices and picks one of four path builders; it draws
 * with whatever style the shared paint has when called.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import com.example.webrtccloudgame.StyleableIds;
import com.zalverio.telribex.R;

import java.util.ArrayList;

public class CircleImageView extends AppCompatImageView {
    /**
     * Shared by the border stroke and the mask fill; onDraw resets and reconfigures it before each
     * drawShape call.
     */
    public final Paint paint;
    /**
     * Reused by every path builder, each of which resets it first.
     */
    public final Path path;
    /**
     * 0 draws a circle, 1 a polygon or star built from sides, 2 a diamond; any other value makes
     * drawShape draw nothing.
     */
    public int shapeType = 0;
    public int sides = 5;
    /**
     * Chooses quadratic curves (true) or straight edges (false) for shape 1.
     */
    public boolean solid = true;
    /**
     * Used as the stroke width and as the inset of the shape radius and image rectangle, in
     * pixels.
     */
    public int borderWidth = 0;
    public int borderColor;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        path = new Path();

        if (attrs != null) {
            // Attribute indices follow the order of StyleableIds.circleImageView: 0 border color,
            // 1 border width, 2 sides, 3 shape type, 4 solid. Without attributes the field
            // defaults stay in place (circle, 5 sides, solid, no border, color 0).
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.circleImageView);
            shapeType = ta.getInteger(3, 0);
            sides = ta.getInteger(2, 5);
            solid = ta.getBoolean(4, false);
            borderWidth = ta.getInteger(1, 0);
            borderColor = ta.getInteger(0, ContextCompat.getColor(getContext(), R.color.bg_color));
            //边数只能为3或不少于5，最多30边
            if (sides <= 4 && sides != 3) shapeType = 0; // 如果边数<=4 默认为圆形
            if (sides > 30) sides = 30; // 如果边数>30 则直接使用30条边的多边形
            ta.recycle();
        }
    }

    /**
     * 将第一个点移到列表末尾
     *
     * @param points 点列表
     * @return 返回移动后的新点列表
     */
    public static ArrayList rotatePoints(ArrayList points) {
        // Works on a copy so the caller's list is unchanged, e.g. [A,B,C,D,E] becomes [B,C,D,E,A];
        // an empty list throws, but drawShape always adds point0 first.
        ArrayList result = new ArrayList();
        result.addAll(points);
        Point point0 = (Point) result.get(0);
        result.remove(0);
        result.add(point0);
        return result;
    }

    public final void drawShape(Canvas canvas) {
        switch (shapeType) {
            case 0:
                // Uses the width for both the radius and the center x, which relies on onMeasure
                // making the view square; the stroke is centered on the inset circle.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - borderWidth, paint);
                break;
            case 1:
                // 正多边形和星形
                float angle = 360f / sides; // 多边形或星形的两条半径夹角
                Point pointCenter = new Point(getWidth() / 2, getHeight() / 2); // 多边形中心点
                int outerRadius = getWidth() / 2 - borderWidth; // 多边形或星形的外接圆半径

                //起始点
                Point point0 = new Point(getWidth() / 2, borderWidth);
                // 点列表
                ArrayList points = new ArrayList();
                points.add(point0);
                for (int i = 1; i <= sides - 1; i++) {
                    // 角度值与弧度值的转换
                    int fromPx = (int) (outerRadius * (float) Math.sin((angle * i + 180) * Math.PI / 180));
                    int fromPy = (int) (outerRadius * (float) Math.cos((angle * i + 180) * Math.PI / 180));
                    //计算出点的位置
                    Point point = new Point(pointCenter.x + fromPx, pointCenter.y + fromPy);
                    points.add(point);
                }
                // The list holds exactly sides points. With an odd count, stepping by two reaches
                // every vertex in one pass (5 points: 0,2,4,1,3, a pentagram). With an even count
                // it splits into two closed figures (6 points: 0,2,4 and 1,3,5).
                if (points.size() % 2 == 1) {
                    //点数为奇数时一条路径画完
                    if (solid) {
                        drawQuadPath(canvas, points);
                        // With a border, a second pass draws from the list rotated to start at the
                        // next vertex.
                        if (borderWidth > 0) drawQuadPath(canvas, rotatePoints(points));
                    } else {
                        drawPolyPath(canvas, points);
                        if (borderWidth > 0) drawPolyPath(canvas, rotatePoints(points));
                    }
                } else {
                    //点数为偶数时分两条路径画
                    if (solid) {
                        drawQuadPair(canvas, points);
                        if (borderWidth > 0) {
                            drawQuadPair(canvas, rotatePoints(points));
                            drawQuadPair(canvas, rotatePoints(rotatePoints(points)));
                        }
                    } else {
                        drawPolyPair(canvas, points);
                        if (borderWidth > 0) drawPolyPair(canvas, rotatePoints(points));
                    }
                }
                break;
            case 2:
                // Vertices sit at the midpoints of the square's edges; width is used for both axes
                // and this shape is not inset by borderWidth.
                path.reset();
                path.moveTo(getWidth() / 2, 0);
                path.lineTo(0, getWidth() / 2);
                path.lineTo(getWidth() / 2, getWidth());
                path.lineTo(getWidth(), getWidth() / 2);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }

    /**
     * Builds two closed curves, from the even and the odd indices, using the skipped vertex (i-1)
     * as each control point so edges bow toward it. For 6 points: 0 -(1)- 2 -(3)- 4 -(5)- 0, then
     * 1 -(2)- 3 -(4)- 5 -(0)- 1. Needs at least two points.
     */
    public final void drawQuadPair(Canvas canvas, ArrayList overPoints) {
        //先绘制奇数个画行列，如五角星的1 3 5点
        this.path.reset();
        for (int i = 0; i < overPoints.size(); i += 2) {
            if (i == 0) path.moveTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
            else
                path.quadTo(
                        ((Point) overPoints.get(i - 1)).x,
                        ((Point) overPoints.get(i - 1)).y,
                        ((Point) overPoints.get(i)).x,
                        ((Point) overPoints.get(i)).y
                );
        }
        //增加封闭曲线回到第一点
        path.quadTo(
                ((Point) overPoints.get(overPoints.size() - 1)).x,
                ((Point) overPoints.get(overPoints.size() - 1)).y,
                ((Point) overPoints.get(0)).x,
                ((Point) overPoints.get(0)).y);
        canvas.drawPath(this.path, this.paint);
        //后绘制偶数个画行列，如五角星的2 4点
        this.path.reset();
        for (int i = 1; i < overPoints.size(); i += 2) {
            if (i == 1) path.moveTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
            else
                path.quadTo(
                        ((Point) overPoints.get(i - 1)).x,
                        ((Point) overPoints.get(i - 1)).y,
                        ((Point) overPoints.get(i)).x,
                        ((Point) overPoints.get(i)).y
                );
        }
        //增加封闭曲线回到第二点
        path.quadTo(
                ((Point) overPoints.get(0)).x,
                ((Point) overPoints.get(0)).y,
                ((Point) overPoints.get(1)).x,
                ((Point) overPoints.get(1)).y
        );
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Same vertex split with straight edges, so 6 points give two triangles, 0,2,4 and 1,3,5.
     */
    public final void drawPolyPair(Canvas canvas, ArrayList overPoints) {
        //先绘制奇数个画行列，如五角星的1 3 5点
        path.reset();
        for (int i = 0; i < overPoints.size(); i += 2) {
            if (i == 0) path.moveTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
            else path.lineTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
        }
        //增加封闭曲线回到第一点
        path.close();
        canvas.drawPath(path, paint);
        //后绘制偶数个画行列，如五角星的2 4点
        path.reset();
        for (int i = 1; i < overPoints.size(); i += 2) {
            if (i == 1) path.moveTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
            else path.lineTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
        }
        //增加封闭曲线回到第二点
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * One closed curve through the even indices, then the odd ones, each controlled by the
     * preceding vertex. For 5 points: move to 0, curve via 1 to 2, via 3 to 4, via 0 to 1, via 2
     * to 3, then via 4 back to 0.
     */
    public final void drawQuadPath(Canvas canvas, ArrayList overPoints) {
        //一笔画出
        this.path.reset();
        for (int i = 0; i < overPoints.size(); i += 2) {
            if (i == 0) this.path.moveTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
            else this.path.quadTo(
                    ((Point) overPoints.get(i - 1)).x,
                    ((Point) overPoints.get(i - 1)).y,
                    ((Point) overPoints.get(i)).x,
                    ((Point) overPoints.get(i)).y
            );
        }
        for (int i = 1; i < overPoints.size(); i += 2) {
            this.path.quadTo(
                    ((Point) overPoints.get(i - 1)).x,
                    ((Point) overPoints.get(i - 1)).y,
                    ((Point) overPoints.get(i)).x,
                    ((Point) overPoints.get(i)).y
            );
        }
        this.path.quadTo(
                ((Point) overPoints.get(overPoints.size() - 1)).x,
                ((Point) overPoints.get(overPoints.size() - 1)).y,
                ((Point) overPoints.get(0)).x,
                ((Point) overPoints.get(0)).y
        );
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Visits even then odd indices and closes. Five points give 0,2,4,1,3 (a pentagram), while
     * three give 0,2,1 (a triangle).
     */
    public final void drawPolyPath(Canvas canvas, ArrayList overPoints) {
        //一笔画出
        path.reset();
        for (int i = 0; i < overPoints.size(); i += 2) {
            if (i == 0) path.moveTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
            else path.lineTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
        }
        for (int i = 1; i < overPoints.size(); i += 2) {
            path.lineTo(((Point) overPoints.get(i)).x, ((Point) overPoints.get(i)).y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the raw spec sizes rather than the measured ones, e.g. 300×200 becomes 200×200.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 取宽或高的最小值作为正方形的边长
        width = height = Math.min(width, height);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        // Stroke paint for the border pass; a width of 0 gives Android's one-pixel hairline.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        drawShape(canvas); // 绘制形状的边框
        // Only a BitmapDrawable is clipped to the shape; any other drawable is drawn as it is.
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Guards against an empty bitmap, which would make side 0 and the crop rectangle empty.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        int wq = bitmap.getWidth();
        int hq = bitmap.getHeight();
        //新建图像为正方形
        int side = Math.min(wq, hq);
        // Centered square crop of the bitmap, e.g. 400×300 gives side 300 and rect (50, 0, 350,
        // 300).
        Rect rectS = new Rect(wq / 2 - side / 2, hq / 2 - side / 2, wq / 2 + side / 2, hq / 2 + side / 2);
        //新建的正方形坐标
        Rect rectF = new Rect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
        // 保持图形图像层之间的相互独立
        int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
        // reset restores the FILL style and opaque black, so the shape drawn next is a solid mask.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        drawShape(canvas); // 绘制用于裁剪图片的形状
        // SRC_IN keeps bitmap pixels only where the mask has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rectS, rectF, paint);
        paint.setXfermode(null);
        // Composites the masked image onto the canvas over the border.
        canvas.restoreToCount(saveLayer);
    }
}
