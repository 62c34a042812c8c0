/*
 * Draws an iOS-style switch: a rounded track in the checked or unchecked color, a border-colored
 * inner track that shrinks out or grows in during a toggle, and a white, shadowed circular thumb
 * at either end. The constructor reads colors, the initial state and the width from attributes. It
 * then derives every dimension from that width through the static ratios and builds the outline,
 * inner and thumb paths once. toggle() flips the state through setChecked() and starts a scale
 * animation. onDraw() places the thumb from checked, applies any running animation to the inner
 * track and keeps invalidating until the animation ends.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;


import com.example.webrtccloudgame.StyleableIds;

import java.lang.reflect.Method;

import app.popup.FlagListener;

/**
 *IOS风格的ToggleButton
 */
public class IosLikeToggleButton extends View {

    // Ratios for native iOS-like views
    public static final float TRACK_HEIGHT_RATIO;
    public static final float INSET_RATIO;
    public static final float START_MARGIN_RATIO;

    public static final float THUMB_PADDING_RATIO;
    public static final float SHADOW_RADIUS_RATIO;
    public static final float SHADOW_DX_RATIO;
    public static final float SHADOW_DY_RATIO;

    public static final float MEASURE_PADDING_RATIO;

    static {
        // Relative to the default width of 105 px
        TRACK_HEIGHT_RATIO = 62f / 105;
        INSET_RATIO = 3f / 105;
        START_MARGIN_RATIO = 2f / 105;

        THUMB_PADDING_RATIO = 3f / 105;
        SHADOW_RADIUS_RATIO = 8f / 105;
        SHADOW_DX_RATIO = 5f / 105;
        SHADOW_DY_RATIO = 5f / 105;

        MEASURE_PADDING_RATIO = 8f / 105;
    }

    // Track size in pixels
    public int width = 0;

    /**
     * Set in the constructor as TRACK_HEIGHT_RATIO * width, for example 62 for the default width
     * of 105.
     */
    public int height;

    /**
     * These color fields are static and every constructor reassigns them from its attributes, so
     * all instances draw with the colors read by the most recently constructed one.
     */
    public static int CHECKED_COLOR = Color.rgb(6, 148, 235);
    public static int UNCHECKED_COLOR = Color.rgb(230, 230, 230);

    static {
        Math.abs(Color.red(CHECKED_COLOR) - Color.red(UNCHECKED_COLOR));
        Math.abs(Color.green(CHECKED_COLOR) - Color.green(UNCHECKED_COLOR));
        Math.abs(Color.blue(CHECKED_COLOR) - Color.blue(UNCHECKED_COLOR));
    }

    public static final int BORDER_COLOR = Color.parseColor("#D5D9DF");
    public static final int SHADOW_COLOR = Color.argb(51, 0, 0, 0);
    public static final int DISABLED_COLOR = Color.argb(102, 137, 137, 137);
    /**
     * These are the values for animationDirection: OUT is started when the switch becomes checked,
     * IN when it becomes unchecked, and NONE holds until the first toggle.
     */
    private static final int ANIMATION_OUT = 0;
    private static final int ANIMATION_IN = 1;
    private static final int ANIMATION_NONE = -1;
    private static final int ANIMATION_DURATION = 200;

    private final RectF outline = new RectF();
    public final Path outlinePath = new Path();
    public final RectF mInnerRect = new RectF();
    public final Path mInnerPath = new Path();

    public final RectF mThumbRect = new RectF();
    public final Path thumbPath = new Path();

    public final int shadowColor = SHADOW_COLOR;

    public final Paint paint;
    public final ScaleAnimation scaleInAnimation;
    public final ScaleAnimation scaleOutAnimation;
    private final Transformation mTransformation = new Transformation();
    public final Transformation mAnimationTransformation = new Transformation();
    public FlagListener onCheckedChangeListener;

    public boolean checked;
    public float mInnerSize = 0.0f;
    /**
     * thumbMinX and thumbMaxX are the left edges of the thumb at the unchecked and checked ends;
     * thumbX is always one of them.
     */
    public float thumbPadding, thumbMinX, thumbMaxX, thumbX,  thumbY, thumbRotation;
    public float shadowRadius, shadowDx, shadowDy;
    public float startMargin, measureExtra;
    public int animationDirection = ANIMATION_NONE;
    public ScaleAnimation mCurrentAnimation = null;
    public int trackColor = CHECKED_COLOR;

    public IosLikeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();

        scaleInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleOutAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        // Load custom attributes from xml attrs.xml
        TypedArray customAttribute = context.obtainStyledAttributes(attrs, StyleableIds.customAttrsE);
        // Attribute index 2 is the checked color, 1 the unchecked color, 3 the initial state
        // (default true) and 0 the width in pixels.
        CHECKED_COLOR = customAttribute.getColor(2, CHECKED_COLOR);
        UNCHECKED_COLOR = customAttribute.getColor(1, UNCHECKED_COLOR);
        checked = customAttribute.getBoolean(3, true);
        //根据属性设置控件宽度,如果没有定义就使用默认的105*62
        width = customAttribute.getDimensionPixelOffset(0, 105);
        customAttribute.recycle();
        Math.abs(Color.red(CHECKED_COLOR) - Color.red(UNCHECKED_COLOR));
        Math.abs(Color.green(CHECKED_COLOR) - Color.green(UNCHECKED_COLOR));
        Math.abs(Color.blue(CHECKED_COLOR) - Color.blue(UNCHECKED_COLOR));
        paint.setAntiAlias(true);
        setFocusable(false);
        // checked already holds the value passed here, so this call neither posts a listener call
        // nor invalidates.
        setChecked(checked);
        context.getApplicationContext();

        // For the default width of 105 these give height 62, inset 3, start margin 2, thumb
        // padding 3, shadow radius 8, shadow offsets 5 and measure extra 8.
        height = (int) (IosLikeToggleButton.TRACK_HEIGHT_RATIO * width);
        mInnerSize = IosLikeToggleButton.INSET_RATIO * width;
        startMargin = IosLikeToggleButton.START_MARGIN_RATIO * width;
        thumbPadding = IosLikeToggleButton.THUMB_PADDING_RATIO * width;
        shadowRadius = IosLikeToggleButton.SHADOW_RADIUS_RATIO * width;
        shadowDx = IosLikeToggleButton.SHADOW_DX_RATIO * width;
        shadowDy = IosLikeToggleButton.SHADOW_DY_RATIO * width;
        measureExtra = IosLikeToggleButton.MEASURE_PADDING_RATIO * width;

        outline.set(0, 0, width, height);
        // A corner radius of half the height makes the ends fully round. The inner path is the
        // same shape inset by mInnerSize on every side, which is 99 x 56 for width 105.
        outlinePath.addRoundRect(outline, outline.height() / 2, outline.height() / 2, Path.Direction.CW);
        mInnerRect.set(outline);
        mInnerRect.inset(mInnerSize, mInnerSize);
        mInnerPath.addRoundRect(mInnerRect, mInnerRect.height() / 2, mInnerRect.height() / 2, Path.Direction.CW);

        // The thumb is a circle as tall as the track minus thumbPadding above and below, and
        // thumbMaxX keeps startMargin free at the right end as well. For width 105 the thumb is
        // 56, thumbMinX is 2 and thumbMaxX is 105 - 2 - 56 = 47.
        float thumbSize = (height - 2 * thumbPadding);
        mThumbRect.set(0, 0, thumbSize, thumbSize);
        thumbPath.addRoundRect(mThumbRect, thumbSize / 2, thumbSize / 2, Path.Direction.CW);
        thumbMinX = startMargin;
        thumbMaxX = width - thumbMinX - mThumbRect.width();

        // The initial position and color match the state, though onDraw recomputes them from
        // checked on every frame.
        if (checked) {
            thumbX = thumbMaxX;
            thumbY = thumbPadding;
            thumbRotation = 90;
            trackColor = CHECKED_COLOR;
        } else {
            thumbX = thumbMinX;
            thumbY = thumbPadding;
            thumbRotation = 0;
            trackColor = UNCHECKED_COLOR;
        }

        // 1 = LAYER_TYPE_SOFTWARE
        try {
            // Calls setLayerType through reflection with LAYER_TYPE_SOFTWARE, so the paint's
            // shadow layer is drawn by the software renderer. Any failure is printed and the view
            // keeps its default layer type.
            Method layerTypeMethod = View.class.getDeclaredMethod(
                    "setLayerType", int.class, Paint.class);
            layerTypeMethod.invoke(this, 1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clicks are not handled by this view. State changes only come from calls to toggle() or
        // setChecked().
        setClickable(false);
    }

    /**
     * Cancels any running animation first, so only one of the two scale animations drives the
     * inner track at a time. Each animation is initialized once, on first use, with the inner
     * rectangle's size and the parent's size, so the parent must already be a View. The pivot is
     * the center of the inner rectangle.
     */
    public final void startAnimation(int direction) {
        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }

        animationDirection = direction;
        mCurrentAnimation =
                direction == ANIMATION_OUT ? scaleOutAnimation : scaleInAnimation;

        if (!mCurrentAnimation.isInitialized()) {
            mCurrentAnimation.initialize((int) mInnerRect.width(), (int) mInnerRect.height(), ((View) getParent()).getWidth(),
                    ((View) getParent()).getHeight());
        }

        mCurrentAnimation.setDuration(ANIMATION_DURATION);
        mCurrentAnimation.start();
        // This first invalidate starts the frame loop that onDraw keeps going while the animation
        // runs.
        invalidate();
    }

    /**
     * 控件toggle时,开始分项的开关动画
     */
    public final void toggle() {
        setChecked(!checked);
        if (this.checked) {
            startAnimation(ANIMATION_OUT);
        } else {
            startAnimation(ANIMATION_IN);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float currentLabelRightScreenX;

        boolean newCheckedState = checked;
        isPressed();
        // The thumb does not slide. Its position, rotation and the track color snap to the end for
        // the current state on every frame; for example, checked gives thumbX = 1 * (47 - 2) + 2 =
        // 47 for width 105.
        currentLabelRightScreenX = newCheckedState ? 1.0f : 0.0f;
        thumbX = currentLabelRightScreenX * (thumbMaxX - thumbMinX) + thumbMinX;
        thumbRotation = currentLabelRightScreenX >= .5 ? 90 : 0;
        trackColor = currentLabelRightScreenX >= .5 ? CHECKED_COLOR : UNCHECKED_COLOR;

        final int paintColor = trackColor;
        paint.setColor(paintColor);
        // The whole track is filled in trackColor first. When the border-colored inner path is
        // drawn over it, only a rim mInnerSize wide shows the track color.
        canvas.drawPath(outlinePath, paint);

        canvas.save();
        paint.setColor(BORDER_COLOR);
        boolean clipPathRequired = false;
        if (mCurrentAnimation != null) {
            // A finished animation is reset and dropped on the next frame, after which the inner
            // track is drawn or not purely by state.
            if (mCurrentAnimation.hasEnded()) {
                mCurrentAnimation.reset();
                mCurrentAnimation = null;
            } else {
                long time = SystemClock.uptimeMillis();
                // While the animation runs, its scale matrix is applied to the canvas so the inner
                // path shrinks toward or grows from its center. clipPathRequired forces the inner
                // path to be drawn and also keeps frames coming.
                if (mCurrentAnimation.getTransformation(time, mAnimationTransformation)) {
                    canvas.concat(mAnimationTransformation.getMatrix());
                    clipPathRequired = true;
                }
            }
        }

        // Outside an animation, the inner path shows only when the switch is unchecked and the
        // last animation was not OUT. Unchecked after an IN animation, or never toggled, shows it;
        // checked hides it, so the whole track shows CHECKED_COLOR.
        if (!newCheckedState && animationDirection != ANIMATION_OUT || clipPathRequired) {
            canvas.drawPath(mInnerPath, paint);
        }
        canvas.restore();

        // Draw the thumb
        float thumbLeft = this.thumbX;
        float thumbTop = this.thumbY;

        final float rotation = this.thumbRotation;

        canvas.save();
        // Moves to the thumb's top-left corner, then rotates about the thumb's own center.
        canvas.translate(thumbLeft, thumbTop);
        canvas.rotate(rotation, mThumbRect.width() / 2, mThumbRect.height() / 2);

        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        canvas.drawPath(thumbPath, paint);

        // The shadow is cleared before any later draw, so the disabled overlay and the next
        // frame's track have no shadow.
        paint.setShadowLayer(0, 0, 0, 0);
        canvas.restore();

        // A disabled switch gets a translucent grey wash over the whole outline.
        if (!isEnabled()) {
            paint.setColor(DISABLED_COLOR);
            canvas.drawPath(outlinePath, paint);
        }
        // Schedules the next animation frame. When no animation is running, no further frame is
        // requested.
        if (clipPathRequired) {
            postInvalidate();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's constraints are ignored: the size is the track plus measureExtra in each
        // direction, for example 113 x 70 for width 105.
        setMeasuredDimension((int) (width + measureExtra), (int) (height + measureExtra));
    }

    /**
     * 动态设置checkbox的状态
     */
    public void setChecked(boolean isChecked) {
        boolean checked = isChecked;
        // Only a real change posts the listener call, and only when a listener is set. The 200 ms delay equals
        // ANIMATION_DURATION.
        if (this.checked != checked) {
            this.checked = checked;
            if (onCheckedChangeListener != null) {
                // The delayed call reads this.checked when it runs, so a further change within the
                // 200 ms is reported with the newer value by each posted call.
                postDelayed(() -> {
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onChanged(this.checked);
                    }
                }, 200);
            }
            // Makes onDraw pick up the new state.
            postInvalidate();
        }
    }

    /**
     * Passing null also stops calls that are already posted from reaching a listener, because the
     * lambda checks the field again.
     */
    public void setOnCheckedChangeListener(FlagListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
