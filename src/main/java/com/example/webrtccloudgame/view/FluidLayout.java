/*
 * A view group that flows its children left to right and starts a new line when the next child
 * plus its horizontal margins would exceed the width inside the padding. onMeasure measures each
 * non-GONE child and adds up line widths and heights. It sizes itself to the widest line and the
 * sum of the line heights, unless a spec is EXACTLY; when maxLine is set, the size is fixed once
 * that many wraps occur. onLayout repeats the split from the measured sizes into the parallel
 * lines and lineHeights lists, then places each child, aligning it vertically in its line by its
 * own gravity or the layout's. onLayout places every line regardless of maxLine.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.webrtccloudgame.StyleableIds;

import java.util.ArrayList;
import java.util.List;

import app.popup.TagListener;

public class FluidLayout extends ViewGroup {

    /**
     * Margin params plus an optional per-child gravity; -1 means "use the layout's gravity".
     */
    public static class LayoutParams extends MarginLayoutParams {

        public int gravity; //overrides the layout's gravity when not negative

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            gravity = -1;
            // The per-child gravity is read from the first attribute of the styleable array, with
            // -1 when it is absent.
            TypedArray a = c.obtainStyledAttributes(attrs, StyleableIds.fluidLayoutParamsAttrs);
            gravity = a.getInt(0, -1);
            a.recycle();
        }

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            gravity = -1;
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }

    }

    public TagListener listener;

    /**
     * Compared only for equality with CENTER or BOTTOM; any other value, including combined flags,
     * aligns children to the top of their line.
     */
    public int gravity = Gravity.TOP;

    /**
     * -1 means no limit, because the wrap counter in onMeasure starts at 0 and only rises, so it
     * never equals -1.
     */
    public int maxLine = -1;

    /**
     * Rebuilt on each onLayout; lines.get(i) pairs with lineHeights.get(i).
     */
    public final ArrayList<List< View >> lines = new ArrayList<List< View >>();

    public final ArrayList<Integer> lineHeights = new ArrayList<Integer>();

    public FluidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.fluidLayoutAttrs);
        // A negative value means the attribute is unset, so the default TOP is kept.
        int gravity = a.getInt(0, -1);

        if (gravity >= 0) {
            setGravity(gravity);
        }

        a.recycle();
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }
    public void setShowMaxLine(int max_line) {
        if (this.maxLine != max_line) {

            this.maxLine = max_line;
            requestLayout();
        }
    }

    @Override
    public final android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public final android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public final android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        LayoutParams lp = new LayoutParams(p);

        // The copying constructor leaves gravity at 0, which is not negative and would override
        // the layout's gravity (aligning top), so it is reset to -1.
        lp.gravity = -1;

        return lp;
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams, which keeps the
        // LayoutParams casts in onLayout and onMeasure valid.
        return p instanceof LayoutParams;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        lines.clear();
        lineHeights.clear();

        List< View > line = new ArrayList<View>();
        int lineWidth = 0;
        int lineHeight = 0;

        int parentWidth =
            width - getPaddingLeft() - getPaddingRight(); // the width available for a line

        int pendingViewLeft = getPaddingLeft();

        int childCount = getChildCount();


        //put children to the lines arraylist

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) view.getLayoutParams();

            int vw = view.getMeasuredWidth();
            int vh = view.getMeasuredHeight();

            // A child wraps when it plus its horizontal margins would overflow. GONE children
            // are skipped, as in measure. A first child wider than the line
            // pushes an empty line of height 0.
            if (lineWidth + vw + lp.leftMargin + lp.rightMargin
                > parentWidth) {
                //new line
                lineHeights.add(lineHeight);
                lines.add(line);
                // Example: with parentWidth 300 and three 120px children with no margins, the
                // third gives 240 + 120 = 360 > 300 and wraps, giving lines [a, b] and [c].
                lineHeight = lp.topMargin + vh
                             + lp.bottomMargin;
                line = new ArrayList<View>();
                lineWidth = 0;
            }

            lineWidth += vw;
            lineWidth += lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, vh + lp.topMargin
                                              + lp.bottomMargin);
            line.add(view);
        }

        // The last line is added unconditionally, so lines has at least one entry, which is empty
        // with height 0 when there are no visible children.
        lineHeights.add(lineHeight);
        lines.add(line);

        int y = getPaddingTop();

        //arrange children in the lines
        for (int i = 0; i < lines.size(); i++) {
            line = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < line.size(); j++) {
                View view = line.get(j);

                if (view.getVisibility() != View.GONE) {
                    LayoutParams lp = (LayoutParams) view.getLayoutParams();
                    int gravity = lp.gravity;

                    if (gravity < 0) {
                        gravity = this.gravity;
                    }

                    int childTop = y;

                    // Example: lineHeight 60 and a 40px child with no margins gives childTop y +
                    // 10; BOTTOM below gives y + 20.
                    if (gravity == Gravity.CENTER) {
                        childTop = y + (lineHeight - lp.topMargin - lp.bottomMargin
                                              - view.getMeasuredHeight())
                                         / 2;
                    } else if (gravity == Gravity.BOTTOM) {
                        childTop = y + lineHeight - lp.topMargin - lp.bottomMargin
                                   - view.getMeasuredHeight();
                    }

                    view.layout(pendingViewLeft + lp.leftMargin,
                                childTop + lp.topMargin,
                                pendingViewLeft + lp.leftMargin + view.getMeasuredWidth(),
                                childTop + lp.topMargin + view.getMeasuredHeight());
                    pendingViewLeft += lp.leftMargin
                                                   + view.getMeasuredWidth() + lp.rightMargin;
                }
            }

            // Each line restarts at the left padding and moves down by its own height.
            pendingViewLeft = getPaddingLeft();
            y = y + lineHeight;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();

        boolean isCompleteMeasure = false;
        int lineWidth = 0;
        int maxWidth = 0; // the longest line's width
        int lineHeight = 0;
        int totalHeight = 0;

        int line = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // measureChild measures against the layout's specs minus padding only; margins are
                // added here when summing line sizes.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                int mw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int mh = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                int newLineWidth = lineWidth + mw;
                // This is the same wrap test as onLayout; onLayout uses getWidth, and here the
                // available width comes from the spec size.
                if (newLineWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                    //new line
                    maxWidth = Math.max(maxWidth, lineWidth);
                    totalHeight += lineHeight;
                    line++;


                    // The counter counts wraps, so with maxLine 2 the size is fixed at the second
                    // wrap and covers the first two lines; later children are still measured, but
                    // the dimension is not set again.
                    if (line == maxLine) {
                        // the size is fixed once the last shown line is reached

                        int width =
                            MeasureSpec.EXACTLY == widthMode ? widthSize : getPaddingLeft() + maxWidth + getPaddingRight();

                        int height =
                            MeasureSpec.EXACTLY == heightMode ?
                            heightSize : getPaddingTop() + totalHeight + getPaddingBottom();


                        setMeasuredDimension(width, height);
                        isCompleteMeasure = true;
                    }

                    // The wrapping child opens the new line, and its width and height become the
                    // line's running totals.
                    newLineWidth = mw;
                } else {
                    mh = Math.max(lineHeight, mh);
                }

                // Example: width 300 AT_MOST, no padding, children 120, 120, 120 wide and 40, 50,
                // 30 tall give lines of 240x50 and 120x30, so the measured size is 240x80.
                lineWidth = newLineWidth;
                lineHeight = mh;
            }
        }

        // The final line is closed after all children have been visited.
        maxWidth = Math.max(lineWidth, maxWidth);
        totalHeight += lineHeight;

        if (!isCompleteMeasure) {
            setMeasuredDimension(
                    MeasureSpec.EXACTLY == widthMode ? widthSize : getPaddingLeft() + maxWidth + getPaddingRight(),
                    MeasureSpec.EXACTLY == heightMode ? heightSize : getPaddingTop() + totalHeight + getPaddingBottom());
        }

        // the listener is only null-checked here
        if (this.listener != null) {
            this.listener.getClass();
        }
    }


    public void setListener(TagListener listener) {
        this.listener = listener;
    }

}
