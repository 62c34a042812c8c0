/*
 * A text view that the user drags with one finger inside its parent view and that snaps to the
 * left or right side on release. On ACTION_DOWN, onTouchEvent records the raw touch point and
 * derives the bounds minX, maxX, minY and maxY from the parent's size, the margin resource and an
 * 18dp vertical inset. ACTION_MOVE then shifts the view by the raw finger delta, clamped to those
 * bounds. ACTION_UP or ACTION_CANCEL moves x to minX or to maxX minus the width, depending on
 * which half of the parent the finger is over. The bounds fields are shared state: they are set on
 * down and read by move, by up and by isAtEdge.
 */
package com.example.webrtccloudgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalverio.telribex.R;

import app.telribex.TelriBexUtils;

@SuppressLint("AppCompatCustomView")
public class DragFloatTextView extends TextView {



    /**
     * Horizontal inset in pixels, read from a dimension resource; minX and maxX are recomputed
     * from it on each down.
     */
    public final float margin;

    public int lastTouchY;
    public int lastTouchX;
    public boolean dragging;
    public int parentHeight;
    public int parentWidth;
    public ViewGroup parentView;
    public int minY;
    public int maxX;
    public int minX;
    public int maxY;
    public DragFloatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.margin = getResources().getDimension(R.dimen.client_float_margin);
    }

    public DragFloatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.margin = getResources().getDimension(R.dimen.client_float_margin);
    }



    /**
     * True only when no drag is under way and the left edge is at or left of minX, or exactly at
     * maxX minus the width. It decides both whether release snaps and what onTouchEvent returns.
     */
    public final boolean isAtEdge() {
        return !dragging && (getX() <= minX || getX() == (maxX - getWidth()));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                setPressed(true);
                this.dragging = false;
                // Stops ancestor views such as scroll containers from taking over the gesture
                // while this view is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.lastTouchX = rawX;
                this.lastTouchY = rawY;
                if (getParent() != null) {
                    parentView = ((ViewGroup) getParent());
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();

                    // The vertical band keeps 18dp clear at the top and bottom; if dpToPx gives 54
                    // for a 1000px parent, y stays within 54..946.
                    minY = TelriBexUtils.dpToPx(getContext(), 18.0f);




                    maxY = parentHeight - TelriBexUtils.dpToPx(getContext(), 18.0f);

                    minX = (int) margin;
                    maxX = parentWidth - (int) margin;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isAtEdge()) {
                    setPressed(false);
                    // The side is chosen from the raw finger x against half the parent width: with
                    // parentWidth 1080, rawX 400 goes to minX, and rawX 700 goes to maxX minus the
                    // width.
                    int x = (rawX < (parentWidth / 2)) ? minX : (maxX - getWidth());
                    float y = (int) getY();
                    if (getY() + getHeight() > maxY) {
                        y = maxY;
                    }
                    // With maxY 946 and height 100, a view at y 900 is first set to 946 and then
                    // pulled back here to 846, so its bottom rests on maxY.
                    if (y + getHeight() > maxY) {
                        y = maxY - getHeight();
                    }
                    setX(x);
                    setY(y);
                    getParent().requestLayout();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The parent sizes stay 0 until a down has read a sized parent, so moves before
                // that are ignored.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    this.dragging = false;
                } else {
                    this.dragging = true;
                    setAlpha(0.9f);
                    int dx = rawX - this.lastTouchX;
                    int dy = rawY - this.lastTouchY;

                    // Distance is truncated to whole pixels; a zero delta is treated as no
                    // movement.
                    int distance = (int) Math.sqrt((dx * dx) + (dy * dy));
                    if (distance == 0) {
                        this.dragging = false;


                    } else {
                        // The view moves only while the raw finger point lies inside the bounds;
                        // otherwise lastTouch is kept, so the next in-bounds move applies the
                        // whole accumulated delta.
                        if (  rawY >= minY && rawY <= maxY && rawX >= minX && rawX <= maxX) {
                            float x = getX() + ((float) dx);
                            float y = getY() + ((float) dy);
                            setX(Math.min(Math.max(x, (float) minX), (float) (maxX - getWidth())));
                            setY(Math.min(Math.max(y, (float) minY), (float) (maxY - getHeight())));
                            this.lastTouchX = rawX;
                            this.lastTouchY = rawY;
                            getParent().requestLayout();
                        }
                        break;
                    }

                }

                break;
        }

        // Consumes the event unless the view rests at an edge, in which case TextView's own
        // handling runs (for example, clicks).
        return !isAtEdge() || super.onTouchEvent(ev);
    }

}
