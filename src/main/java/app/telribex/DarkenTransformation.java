/*
 * Glide bitmap transformation that darkens an image by painting a 30%-opaque black rectangle over
 * a mutable copy; the fixed disk-cache key keeps darkened results apart from other cached
 * variants.
 */
package app.telribex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class DarkenTransformation extends BitmapTransformation {
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("darken0.3".getBytes());
    }

    @Override
    public final Bitmap transform(BitmapPool cache, Bitmap bitmap, int width, int height) {
        // Drawing on a Canvas needs a mutable bitmap, so the input is copied as mutable ARGB_8888
        // and left untouched, and the copy is returned.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        // black overlay at 30% opacity
        Paint paint = new Paint();
        paint.setColor(-16777216);
        // 76.5 is 0.3 × 255, which Math.round turns into 77; setting alpha after setColor replaces
        // the alpha that setColor set.
        paint.setAlpha(Math.round(76.5f));
        canvas.drawRect(0.0f, 0.0f, copy.getWidth(), copy.getHeight(), paint);
        return copy;
    }
}
