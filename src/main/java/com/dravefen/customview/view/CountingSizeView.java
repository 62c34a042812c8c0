package com.dravefen.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that tells its listener each time it gets a new size with both sides above 0, so
 * content sized from it (the stream surface) can be laid out.
 */
public class CountingSizeView extends FrameLayout {

    public interface Listener {
        void onFinish();
    }

    public Listener listener;

    public CountingSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A listener set after the view already has a size is told at once. */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null && getWidth() > 0 && getHeight() > 0) {
            listener.onFinish();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null && w > 0 && h > 0) {
            listener.onFinish();
        }
    }
}
