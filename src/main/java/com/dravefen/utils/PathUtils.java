package com.dravefen.utils;

import android.os.Environment;

import com.example.webrtccloudgame.CApplication;

/**
 * Folders the app writes to. Read only after CApplication.onCreate has set the context.
 */
public final class PathUtils {

    /** Root of the shared storage; recorded scripts go to its "capcloud" folder. */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** The app's private cache, where previews fetched from a phone are kept. */
    public static final String cacheDir = CApplication.appContext.getCacheDir().getAbsolutePath();

    private PathUtils() {
    }
}
