/*
 * Clips a view to a downward-pointing triangle for shadows and outline clipping.
 */
package com.example.webrtccloudgame.adapter;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class TriangleOutlineProvider extends ViewOutlineProvider {
    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        Path path = new Path();
        Path path2 = new Path();
        path2.moveTo(0.0f, 0.0f);
        path2.lineTo(view.getWidth(), 0.0f);
        // The apex sits at the bottom centre. Example: a 100 by 40 view gives corners at (0,0),
        // (100,0) and (50,40), a convex shape as setConvexPath requires.
        path2.lineTo(view.getWidth() / 2.0f, view.getHeight());
        path2.close();
        outline.setConvexPath(path2);
    }
}
