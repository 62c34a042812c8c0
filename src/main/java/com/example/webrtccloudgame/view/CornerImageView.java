/*
 * Paints the drawable through a BitmapShader into a circle, a rounded rectangle or an oval, or
 * sets a clip with only the top corners rounded, chosen by type. onMeasure makes the view square
 * and stores size and halfSize only for type 0, and onSizeChanged sets bounds to the whole view.
 * onDraw rebuilds the shader from the drawable on every frame, rasterizing non-bitmap drawables
 * first, and does not call the ImageView drawing. The setters change the radius or type and
 * invalidate only when the value changes.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CornerImageView extends AppCompatImageView {
    /**
     * Side of the square view for type 0; set only in onMeasure when type is 0.
     */
    public int size;
    public int halfSize;
    public final Paint paint;
    public final Matrix matrix;
    public final Path clipPath;
    public int roundRadius;
    public int type = 0;
    /**
     * Eight values as x/y radius pairs for the top-left, top-right, bottom-right and bottom-left
     * corners; filled only by the setters when type 3 is involved.
     */
    public float[] cornerRadii;

    /**
     * Whole-view rectangle used by types 1 to 3; set in onSizeChanged.
     */
    public RectF bounds;
    public BitmapShader shader;

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //设置抗锯齿
        paint = new Paint();
        paint.setAntiAlias(true);

        matrix = new Matrix();
        // 圆角裁剪路径
        clipPath = new Path();
        // 圆角半径
        this.roundRadius = 10;
    }

    /**
     * 获取圆角半径的大小
     */
    public int getRoundRadius() {
        return roundRadius;
    }

    /**
     * 设置圆角半径的大小
     */
    public void setRoundRadius(int roundRadius) {
        if (this.roundRadius != roundRadius) {
            this.roundRadius = roundRadius;
            // cornerRadii, used by type 3, is refilled here when the radius actually changes
            // while type is already 3.
            if (type == 3)
                //左上角和右上角为圆角，下方两角不做圆角
                cornerRadii = new float[]{roundRadius, roundRadius, roundRadius, roundRadius, 0, 0, 0, 0};
            invalidate();
        }
    }

    /**
     * 获取图片显示类型
     */
    public int getType() {
        return type;
    }

    /**
     * 设置图片显示类型, 0 表示圆形, 1 表示圆角, 2 表示椭圆, 3 表示上方圆角
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Switching to type 3 builds cornerRadii from the current roundRadius.
            if (type == 3)
                cornerRadii = new float[]{roundRadius, roundRadius, roundRadius, roundRadius, 0, 0, 0, 0};
            invalidate();//绘制
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Other drawables are rasterized at their intrinsic size, or the view size when they
                // have none, as createBitmap rejects a size of 0 or -1.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas2);
            }

            // CLAMP repeats the bitmap's edge pixels wherever the shape extends past the bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            // Only the circle scales, so the bitmap's shorter side fills the square: size 200 with
            // a 400×300 bitmap gives 200/300 ≈ 0.667. The other types draw at 1:1 from the
            // top-left.
            if (type == 0) {
                int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                scale = size * 1.0f / bSize;
            }
            // setScale replaces the matrix, so scales do not build up across frames.
            matrix.setScale(scale, scale);// 设置缩放
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }

        if (type == 0) {
            //画一个圆
            canvas.drawCircle(halfSize, halfSize, halfSize, paint);
        } else if (type == 1) {
            // With a shader set, the paint's RGB is ignored and only its alpha applies.
            paint.setColor(0xffff0000);
            canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);//第2个参数是x半径，第3个参数是y半径
        } else if (type == 2) {
            canvas.drawOval(bounds, paint);
        } else if (type == 3) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reads the sizes measured by super, so ImageView's own measuring still decides the base
        // size.
        if (type == 0) {
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            this.size = size;
            halfSize = size / 2;
            setMeasuredDimension(size, size); // 设置圆形图片的宽高都一样
        }
    }

    /**
     * View大小改变的时候回调的方法
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }
}
