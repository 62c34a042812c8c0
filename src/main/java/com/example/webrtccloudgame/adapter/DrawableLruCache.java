/*
 * An LruCache of drawables by string key in which every entry weighs 1, so maxSize is a count of
 * entries.
 */
package com.example.webrtccloudgame.adapter;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

public final class DrawableLruCache extends LruCache<String,Drawable> {
    public DrawableLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, Drawable value) {
        return 1;
    }
}
