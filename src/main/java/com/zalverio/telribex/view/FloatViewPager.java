package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import helper.PayConstants;

import java.lang.reflect.Field;

/**
 * 可以自定义高度的ViewPager，及禁止滑动ViewPager
 */
public class FloatViewPager extends ViewPager {

    public FloatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the private ViewPager field named "mScroller" by reflection with a PayConstants
        // scroller whose scrollDuration is 200. Any failure is only logged, leaving the pager's
        // own scroller in place.
        try{
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            PayConstants scroller = new PayConstants(getContext(),new AccelerateInterpolator());
            scroller.scrollDuration = 200;
            mScroller.set(this, scroller);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public int lastChildHeight = -1;

    /**
     * Sizes the pager to the current item's unconstrained height. A height under 200 px is
     * replaced by the last accepted one, or kept while none has been accepted yet.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Pages are added in the order they were made, not by position, so the current page is
        // found by the position ViewPager keeps in each page's (package-private) layout params.
        View child = null;
        try {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                if (!lp.isDecor && position.getInt(lp) == getCurrentItem()) {
                    child = getChildAt(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h < 200) { //高度太小时使用上次的高度
                h = lastChildHeight < 0 ? h : lastChildHeight;
            } else {
                lastChildHeight = h;
            }
            int pos = getCurrentItem();
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    /**
     * Neither intercepts nor handles touches, so swipes never change the page.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
