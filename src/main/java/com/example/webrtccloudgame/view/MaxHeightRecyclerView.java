/*
 * A RecyclerView whose height is capped by a pixel dimension read from attribute index 0 of
 * customAttrsH. With no attributes, or a value of zero or less, the parent's height spec is used
 * unchanged.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.StyleableIds;

public class MaxHeightRecyclerView extends RecyclerView
{

    public int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.customAttrsH);
            try {
                maxHeight = a.getDimensionPixelSize(0, 0);
            } finally {
                a.recycle();
            }
        }
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.customAttrsH);
            try {
                maxHeight = a.getDimensionPixelSize(0, 0);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a cap is set, the parent's height spec is replaced outright by AT_MOST maxHeight.
        // For example, a cap of 300 under an exact 500 measures at most 300, and under AT_MOST 200
        // the list may still grow to 300.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
