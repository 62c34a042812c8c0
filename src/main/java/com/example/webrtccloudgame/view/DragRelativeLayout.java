/*
 * A relative layout that the user drags vertically inside its parent while it stays pinned to the
 * parent's left edge. dispatchTouchEvent first checks the raw x against the horizontal spans of
 * the first two children; a touch in either span goes to normal dispatch and does not drag. Other
 * touches drive the drag: down records the point and vertical limits, move shifts y by the raw
 * delta clamped to those limits, and up or cancel puts x at 0 and keeps the bottom at or above
 * maxY. The fields are shared between these cases in the same way as in the floating text view.
 */
package com.example.webrtccloudgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import app.telribex.TelriBexUtils;

@SuppressLint("AppCompatCustomView")
public class DragRelativeLayout extends RelativeLayout {
    public int parentHeight;
    public int parentWidth;
    public int minY;
    public int maxY;
    public int lastTouchX;
    public int lastTouchY;
    public boolean dragging;
    public ViewGroup parentView;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Scroller(context);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Scroller(context);
    }


    /**
     * True only when no drag is under way and x is exactly 0 or exactly parentWidth minus the
     * width.
     */
    public final boolean isAtEdge() {
        return !dragging && (getX() == 0 || getX() == (parentWidth - getWidth()));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();

        View textView = getChildAt(0);
        View deleteView = getChildAt(1);




        // 动态约束触摸范围
        if (textView != null && deleteView != null) {
            // Child bounds are in the parent's coordinate space (the child offset plus this
            // layout's x), while rawX is a screen coordinate; the two agree only when the parent's
            // left edge sits at the screen's left edge.
            float minTextX = textView.getX() + getX();
            float minTextY = textView.getY() + getY();
            float maxTextX = minTextX + textView.getWidth();
            float maxTextY = minTextY + textView.getHeight();

            float minDeleteX = deleteView.getX() + getX();
            float minDeleteY = deleteView.getY() + getY();
            float maxDeleteX = minDeleteX + deleteView.getWidth();
            float maxDeleteY = minDeleteY + deleteView.getHeight();


            // Only x is tested, so a touch anywhere in either child's column, including its down,
            // skips the drag logic below.
            if ((rawX >= minTextX && rawX <= maxTextX ) ||
                    (rawX >= minDeleteX && rawX <= maxDeleteX)) {
                // 允许子视图处理触摸事件
                return super.dispatchTouchEvent(ev);
            }

        }


        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                setPressed(true);
                this.dragging = false;
                // Keeps ancestors from intercepting the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.lastTouchX = rawX;
                this.lastTouchY = rawY;
                if (getParent() != null) {
                    parentView = ((ViewGroup) getParent());
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                    minY = TelriBexUtils.dpToPx(getContext(), 18.0f);

                    // The vertical limits are 18dp in from the parent's top and bottom, the same
                    // band the floating text view uses.
                    maxY = parentHeight - TelriBexUtils.dpToPx(getContext(), 18.0f);


                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isAtEdge()) {
                    this.dragging = false;
                    setPressed(false);
                    float x = 0;
                    // Keeps the bottom at or above maxY: with maxY 946 and height 200, y 800
                    // becomes 746.
                    float y = Math.min(getY(), maxY - getHeight());



                    setX(x);
                    setY(y);
                    getParent().requestLayout();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The sizes are 0 until a down has reached a sized parent, so earlier moves do
                // nothing.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    this.dragging = false;
                } else {
                    this.dragging = true;
                    int dx = rawX - this.lastTouchX;
                    int dy = rawY - this.lastTouchY;

                    int distance = (int) Math.sqrt((dx * dx) + (dy * dy));
                    if (distance == 0) {
                        this.dragging = false;


                    } else {

                        // The finger must stay within the vertical limits and the parent's width;
                        // otherwise lastTouch is kept and the next valid move applies the whole
                        // accumulated delta.
                        if (rawY >= minY && rawY <= maxY && rawX >= 0 && rawX <= parentWidth) {

                            float x = getX() + ((float) dx);
                            float y = getY() + ((float) dy);
                            x = Math.min(Math.max(x, 0), (parentWidth - getWidth()));
                            // The top is clamped to minY..maxY minus the height; with minY 54,
                            // maxY 946 and height 200, y 900 becomes 746.
                            y = Math.min(Math.max(y, (float) minY), (float) (maxY - getHeight()));

                            this.lastTouchX = rawX;
                            this.lastTouchY = rawY;





                            // the layout only moves vertically and stays at the left edge
                            setX(0);
                            setY(y);
                            getParent().requestLayout();
                        }

                    }

                }

                break;
        }

        // Consumes the event while dragging or away from an edge; otherwise it falls back to
        // RelativeLayout's normal dispatch.
        return dragging || !isAtEdge() || super.dispatchTouchEvent(ev);
    }


}
