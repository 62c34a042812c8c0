package com.example.webrtccloudgame.view;

import app.percent.MultiCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.webrtccloudgame.StyleableIds;
import com.zalverio.telribex.R;

import app.dialog.ViewModeBottomSheet;

import app.tasks2.NotificationHelper;

import app.popup.StepChangeListener;

/**
 * StepSeekBar: A custom seekbar with 8 discrete steps (0–7).
 *
 * Design:
 *   ● Filled active track from start to current step
 *   ● Inactive rail beyond the active portion
 *   ● Small filled circles (nails) at each step along the bar
 *   ● Circular thumb with shadow at the current step
 */
public class StepSeekBar extends View {

    // ── Constants ────────────────────────────────────────────────────────────

    private static final int TOTAL_STEPS = 8;   // 0..7

    // ── Colors ───────────────────────────────────────────────────────────────

    public final int activeColor;
    public final int inactiveColor;

    // ── Paints ───────────────────────────────────────────────────────────────

    public final Paint inactivePaint;
    public final Paint thumbPaint;
    public final Paint textPaint;

    // ── Geometry ─────────────────────────────────────────────────────────────

    public float barHeight;
    public float thumbRadius;
    public final RectF barRect;
    public float dotRadius;
    public final float sidePadding;    // horizontal padding so thumb doesn't clip

    // ── State ────────────────────────────────────────────────────────────────

    public int currentStep;

    // ── Debounce (300ms) ─────────────────────────────────────────────────────

    public final Handler handler;
    public final Runnable pendingRunnable;
    public int pendingStep;

    // ── Listener ─────────────────────────────────────────────────────────────

    public StepChangeListener stepChangeListener;

    // ── Constructor ──────────────────────────────────────────────────────────

    public StepSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentStep = 0;
        int defaultActiveColor = Color.parseColor("#FF5722");
        int defaultInactiveColor = Color.parseColor("#E0E0E0");
        barHeight = 20f;
        thumbRadius = 24f;
        barRect = new RectF();
        dotRadius = 4.5f;
        // sidePadding is not multiplied by density below, so it stays at 8 px on every screen.
        sidePadding = 8f;
        this.pendingStep = -1;
        this.handler = new Handler();
        this.pendingRunnable = () -> {
            // -1 means no step is pending. The step is cleared only once a listener has taken
            // it, so it stays pending while none is set.
            if (pendingStep != -1 && stepChangeListener != null) {
                ((MultiCallback) stepChangeListener).updateDeviceCount(pendingStep);
                pendingStep = -1;
            }
        };

        // Convert defaults to px; XML dimensions below are already in px
        float density = getResources().getDisplayMetrics().density;
        barHeight   *= density;
        thumbRadius *= density;
        dotRadius   *= density;

        // Read XML attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.stepSeekBar);
        this.activeColor     = ta.getColor(0, defaultActiveColor);
        this.inactiveColor   = ta.getColor(1, defaultInactiveColor);
        int thumbBgColor     = ta.getColor(3, 0xFFFFFFFF);
        int thumbFgColor     = ta.getColor(2, 0xFF000000);
        barHeight            = ta.getDimension(5, barHeight);
        thumbRadius          = ta.getDimension(4, thumbRadius);
        ta.recycle();

        // Inactive rail + active rail paint
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setStyle(Paint.Style.FILL);

        // Thumb paint with shadow
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbBgColor);
        thumbPaint.setShadowLayer(4f, 0f, 2f, Color.parseColor("#80000000"));

        // Step value text
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(thumbFgColor);
        textPaint.setTextSize(12f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Shadow layers on shapes such as the thumb circle are drawn reliably only with software
        // rendering.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // ── Measure ──────────────────────────────────────────────────────────────

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int desiredWidth  = (int) (300 * density);
        // With density 2, thumbRadius is 48 px, giving 96 + 20 = 116 px. The 20 is raw pixels.
        int desiredHeight = (int) (thumbRadius * 2 + 20);  // thumb diameter + top/bottom padding
        int width  = resolveSize(desiredWidth, widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    // ── Draw ─────────────────────────────────────────────────────────────────

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = getWidth();
        float h = getHeight();
        float barCenterY = h / 2f;

        // Left and right bounds of the drawable bar area (inset by thumb radius + padding)
        float left  = thumbRadius + sidePadding;
        float right = w - thumbRadius - sidePadding;

        // ── Inactive rail (full bar) ──
        barRect.set(left, barCenterY - barHeight / 2f,
                right, barCenterY + barHeight / 2f);
        inactivePaint.setColor(inactiveColor);
        canvas.drawRoundRect(barRect, barHeight / 2f, barHeight / 2f, inactivePaint);

        // ── Active track ──
        float usableWidth = right - left;
        // Eight steps leave seven gaps. A 700 px usable width gives stepWidth 100, so step 3 sits
        // at left + 300.
        float stepWidth   = usableWidth / (float)(TOTAL_STEPS - 1);
        float activeRight = left + currentStep * stepWidth;
        RectF activeRect = new RectF(left, barCenterY - barHeight / 2f,
                activeRight, barCenterY + barHeight / 2f);
        // One paint is reused for the rail, the track and the nails, and its colour is reset
        // before each draw.
        inactivePaint.setColor(activeColor);
        canvas.drawRoundRect(activeRect, barHeight / 2f, barHeight / 2f, inactivePaint);

        // ── Step nails (small filled circles at each step position) ──
        for (int i = 0; i < TOTAL_STEPS; i++) {
            float x = left + i * stepWidth;
            boolean isActive = (i <= currentStep);
            inactivePaint.setColor(isActive ? activeColor : inactiveColor);
            canvas.drawCircle(x, barCenterY, dotRadius, inactivePaint);
        }

        // ── Thumb (circle with shadow) ──
        float thumbX = left + currentStep * stepWidth;
        canvas.drawCircle(thumbX, barCenterY, thumbRadius, thumbPaint);
    }

    // ── Touch / Step Selection ───────────────────────────────────────────────

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float w = getWidth();
        float left  = thumbRadius + sidePadding;
        float right = w - thumbRadius - sidePadding;
        float stepWidth = (right - left) / (float)(TOTAL_STEPS - 1);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch delivers at once any notification still pending from an earlier drag.
                handler.removeCallbacks(pendingRunnable);
                pendingRunnable.run();
                pendingStep = -1;
                updateStepFromX(touchX, left, stepWidth, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateStepFromX(touchX, left, stepWidth, false);
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting the finger notifies at once instead of waiting 300 ms.
                updateStepFromX(touchX, left, stepWidth, true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the pending notification but keeps the step already drawn.
                handler.removeCallbacks(pendingRunnable);
                pendingStep = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void updateStepFromX(float touchX, float left, float stepWidth, boolean immediate) {
        // Picks the nearest step and clamps it to 0..7. With stepWidth 100, an offset of 249 gives
        // 2, and an offset of -30 gives 0.
        int rawStep = Math.round((touchX - left) / stepWidth);
        int step = Math.max(0, Math.min(rawStep, TOTAL_STEPS - 1));

        // An unchanged step does nothing. So an ACTION_UP on the same step does not notify
        // immediately, and a pending delayed notification still fires.
        if (step == currentStep) return;

        currentStep = step;
        invalidate();   // Redraw immediately — no debounce on visual update

        // Vibrate on every step change
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(NotificationHelper.oneShotVibration());
            } else {
                // Before Android O, the plain 50 ms duration overload is used.
                vibrator.vibrate(50);
            }
        }

        // Update the device count text right away
        if (stepChangeListener != null) {
            // The listener must be a MultiCallback whose target is a ViewModeBottomSheet, or the
            // cast throws. The text shows step + 3, so step 0 shows 3 and step 7 shows 10.
            ViewModeBottomSheet owner = (ViewModeBottomSheet) ((MultiCallback) stepChangeListener).target;
            owner.countText.setText(currentStep + 3 + owner.getContext().getString(R.string.numberofdevice));
        }

        // Debounce only the final step notification
        pendingStep = step;
        // Reposting restarts the 300 ms wait on every step change during a drag.
        handler.removeCallbacks(pendingRunnable);
        if (immediate) {
            if (stepChangeListener != null) {
                ((MultiCallback) stepChangeListener).updateDeviceCount(pendingStep);
            }
            pendingStep = -1;
        } else {
            handler.postDelayed(pendingRunnable, 300);
        }
    }

    // ── Public API ───────────────────────────────────────────────────────────

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int step) {
        // Out-of-range or unchanged steps are ignored. A programmatic change never vibrates or
        // notifies the listener.
        if (step >= 0 && step < TOTAL_STEPS && step != currentStep) {
            currentStep = step;
            invalidate();
        }
    }

    public void setOnStepChangeListener(StepChangeListener listener) {
        this.stepChangeListener = listener;
    }

}
