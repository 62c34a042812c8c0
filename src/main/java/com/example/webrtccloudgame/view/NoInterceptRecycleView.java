/*
 * A RecyclerView that returns false from both onInterceptTouchEvent and onTouchEvent. It neither
 * takes touches from its children nor handles touches itself, so events it would get fall back to
 * its parent. onScrollChanged passes straight through.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoInterceptRecycleView
        extends RecyclerView
{

    public NoInterceptRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoInterceptRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
