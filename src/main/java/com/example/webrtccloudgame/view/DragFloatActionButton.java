/*
 * A floating button the user drags inside its parent. On release it snaps to the nearer side edge
 * and is kept above the bottom bound. A quick, short touch opens the function panel through the
 * click listener, and two seconds after construction or release the button fades to 40 % alpha.
 * The movement bounds are worked out on each ACTION_DOWN from the parent size, the margin
 * dimension and 18 dp. The handler carries the single pending fade.
 */
package com.example.webrtccloudgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.ui.RecordCallbacks;
import com.zalverio.telribex.R;

import listener.ClickListener;

@SuppressLint("AppCompatCustomView")
public class DragFloatActionButton extends RelativeLayout {

    /**
     * Raw screen coordinates of the touch that last moved the button.
     */
    public int lastTouchX, lastTouchY;
    public final float margin;
    public int parentHeight;
    public int parentWidth;
    public ClickListener clickListener;
    public ViewGroup parentView;
    public long downTime;
    public float downRawX, downRawY;
    public boolean dragging;
    /**
     * Movement bounds in parent coordinates; all zero until the first ACTION_DOWN.
     */
    public int minX, minY, maxX, maxY;
    public final Handler handler = new Handler();
    // Fades the docked button to 40 % so it covers less of the stream.
    public final Runnable hideRunnable = () -> setAlpha(0.4f);

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.margin = getResources().getDimension(R.dimen.client_float_margin);
        // Removing first leaves only one pending fade.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 2000);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.margin = getResources().getDimension(R.dimen.client_float_margin);
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 2000);
    }


    /**
     * Docked means not dragging and sitting at the left bound or exactly at the right docked x,
     * e.g. maxX 1000 and width 100 give x 900.
     */
    public final boolean isDocked() {
        return !dragging && (getX() <= minX || getX() == maxX - getWidth());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                setPressed(true);
                dragging = false;
                //让父容器不要拦截，父容器没拦截，父容器就不会阻止 onTouchEvent()传递给子View
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = x;
                lastTouchY = y;
                if (getParent() != null) {
                    this.parentView = (ViewGroup) getParent();
                    this.parentHeight = parentView.getHeight();
                    this.parentWidth = parentView.getWidth();
                    this.minY = TelriBexUtils.dpToPx(getContext(), 18f);
                    this.maxY = parentHeight - TelriBexUtils.dpToPx(getContext(), 18f);
                    this.minX = (int) margin;
                    this.maxX = parentWidth - (int) margin;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDocked()) {
                    // The side is picked by the raw touch x against half the parent width: with a
                    // width of 1080, a release at x = 400 snaps to minX.
                    float endX = x < parentWidth / 2 ? minX : maxX - getWidth();
                    float endY = Math.max((int) getY(), minY);
                    // Worked case: maxY 1800, height 150 and y 1700 give a bottom of 1850, so endY
                    // becomes 1800 and then 1650, keeping the bottom on maxY.
                    endY = getY() + getHeight() > maxY ? maxY : (int) getY();
                    if (endY + getHeight() > maxY) {
                        endY = maxY - getHeight();
                    }
                    this.setX(endX);
                    this.setY(endY);
                    getParent().requestLayout();
                }
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float offsetX = upRawX - downRawX;
                float offsetY = upRawY - downRawY;
                long time = System.currentTimeMillis() - downTime;
                // A tap means moving at most 7 px in under 150 ms, e.g. an offset of (3, 4) is 5
                // px. The listener must also implement RecordCallbacks, or the cast throws.
                if (Math.sqrt(Math.pow(offsetX, 2) + Math.pow(offsetY, 2)) <= 7 && time < 150) {
                    if (clickListener != null) {
                        ((RecordCallbacks) clickListener).showFunctionPanel();
                    }
                }
                // Restarts the two-second fade after every release.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 2000);
                break;
            case MotionEvent.ACTION_MOVE:
                // The int sizes pass only once the parent has a size of at least 1 px.
                if (parentHeight > 0.2 && parentWidth > 0.2) {
                    dragging = true;
                    this.setAlpha(0.9F);
                    int offX = x - lastTouchX;
                    int offY = y - lastTouchY;
                    // 偏移距离为0时不算拖动
                    if ((int) (Math.sqrt(offX * offX + offY * offY)) == 0) {
                        dragging = false;
                    } else if (y >= minY && y <= maxY && x >= minX && x <= maxX) {
                        float newX = this.getX() + offX; // 按钮实际新的位置X=按钮原本的位置X+偏移量
                        float newY = this.getY() + offY; // 按钮实际新的位置Y=按钮原本的位置Y+偏移量
                        // Clamps so the whole button stays inside [minX, maxX - width] × [minY,
                        // maxY - height].
                        newX = Math.min(Math.max(newX, minX), this.maxX - this.getWidth());
                        newY = Math.min(Math.max(newY, minY), this.maxY - this.getHeight());
                        this.setX(newX);
                        this.setY(newY);
                        lastTouchX = x;
                        lastTouchY = y;
                        getParent().requestLayout();
                    }
                } else {
                    dragging = false;
                }
                break;
            default:
                break;
        }
        // While docked, the base class decides the result and so whether later events of the
        // gesture arrive; otherwise the event is always consumed.
        return isDocked() ? super.onTouchEvent(event) : true;
    }

    public void setCustomClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
