/*
 * WebRTC video surface that forwards touches and size changes to the client activity and can force
 * an exact measured size. init sets the renderer to fit the video's aspect ratio with hardware
 * scaling and keeps the screen on. setListener must be given a ClientActivity2 before touches or
 * resizes reach it, because both paths cast the listener to that class.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.example.webrtccloudgame.ui.ClientActivity2;

import util.Logger;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class TouchSurfaceViewRender extends SurfaceViewRenderer {
    /**
     * Null until setListener is called; while it is null, touches return false and size changes
     * send no message.
     */
    public TouchListener listener;

    @Override
    public final void init(EglBase.Context context, RendererCommon.RendererEvents rendererEvents) {
        super.init(context, rendererEvents);
        Logger.d("[webrtc-render] SurfaceViewRenderer init size=" + getWidth() + "x" + getHeight());
        setKeepScreenOn(true);
        // 设置缩放类型为适应窗口
        setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // 启用硬件缩放
        setEnableHardwareScaler(true);
    }

    public TouchSurfaceViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TouchListener {
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public interface SizeListener {
        void onSizeReady();
    }

    public void setSizeListener(SizeListener l) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            // A set listener consumes the event by returning true; an IllegalArgumentException
            // from the handler is printed, and the event is then reported as unhandled.
            if (listener != null) {
                ((ClientActivity2) listener).handleTouchEvent(event);
                return true;
            }
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Logger.d("[webrtc-render] size changed " + oldWidth + "x" + oldHeight + " -> " + width + "x" + height);
        if (listener != null) {
            ClientActivity2 act = (ClientActivity2) listener;
            // The message with what 3 is sent only when the new height is positive, so a view
            // collapsing to height 0 sends nothing.
            if (height > 0) {
                act.messageHandler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * LayoutParams 给出有效的固定宽高时，按该宽高精确测量
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only explicit sizes from 1 to 9999 pixels are forced; MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) are negative, so they fall back to the parent's specs. For example, params of
        // 1280x720 measure exactly 1280x720.
        if (params.width > 0 && params.height > 0 &&
            params.width < 10000 && params.height < 10000) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        getMeasuredWidth();
        getMeasuredHeight();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // Validity is only queried on a non-null surface, so a missing surface logs valid=false
        // instead of throwing.
        boolean valid = holder.getSurface() != null && holder.getSurface().isValid();
        Logger.d("[webrtc-render] surface changed format=" + format + " size=" + width + "x" + height +
                 " valid=" + valid);
    }
}
