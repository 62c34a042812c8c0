/*
 * Glide transformation that hands back the resource unchanged, shared as one INSTANCE; it writes
 * nothing into the disk cache key digest.
 */
package image.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class UnitTransformation implements Transformation {
    public static final UnitTransformation INSTANCE;

    static {
        INSTANCE = new UnitTransformation();
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(final Context context, final Resource resource, final int width, final int height) {
        return resource;
    }
}
