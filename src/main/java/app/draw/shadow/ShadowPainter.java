/*
 * Keeps the paints and path for drawing a shadow, plus three versions of one base color at falling
 * alpha levels. updateColors derives those colors and loads the strongest into shadowPaint, so the
 * constructor creates shadowPaint before calling it.
 */
package app.draw.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final float[] positions = {0.0f, 0.5f, 1.0f};
    public static final float[] shadowPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] colors = new int[3];
    public static final int[] shadowColors = new int[4];
    public final Paint blurPaint;
    public final Paint clearPaint;
    public final Paint glowPaint;
    public int midAlpha;
    public final Path path;
    public final Paint shadowPaint;
    public int startAlpha;
    public int endAlpha;

    public ShadowPainter() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.shadowPaint = new Paint();
        updateColors(-16777216);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; glowPaint is copied from this paint after its fill style is
        // set, so both start dithered and filled.
        Paint paint = new Paint(4);
        this.blurPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.glowPaint = new Paint(paint);
    }

    public final void updateColors(int color) {
        // Keeps the RGB of color and swaps in alphas 68, 20 and 0 out of 255; for opaque black
        // these give 0x44000000, 0x14000000 and 0x00000000.
        this.startAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.midAlpha = ColorUtils.setAlphaComponent(color, 20);
        this.endAlpha = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.startAlpha);
    }
}
