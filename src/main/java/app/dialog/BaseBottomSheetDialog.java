/*
 * Full-window bottom sheet dialog built on the design_bottom_sheet_dialog layout: subclasses give
 * a layout id and an initViews step, and every setContentView variant routes its content into the
 * sheet container through wrapContent. ensureBehavior lazily inflates the root layout and the
 * BottomSheetBehavior, and wrapContent, cancel and show call it so both fields exist before use.
 * The cancelable and touch-outside fields are shared by the outside-tap listener, the
 * accessibility delegate and the behavior's hideable setting. onCreate fixes the order: content,
 * then window setup, binding, subclass setup and finally the background.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalverio.telribex.R;

import app.device.DeviceStateListener;

public abstract class BaseBottomSheetDialog extends AppCompatDialog {

    /**
     * Created by ensureBehavior and holding the coordinator, the touch_outside view and the sheet
     * container; null until the first content, show or cancel call.
     */
    public FrameLayout rootLayout;
    public BottomSheetBehavior<FrameLayout> behavior;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Becomes true on the first setCanceledOnTouchOutside call; until then the outside-tap
     * listener relies on cancelable alone.
     */
    public boolean touchOutsideSet;
    /**
     * Cancels the dialog once the sheet is dragged away (hidden).
     */
    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                cancel();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
    public DeviceStateListener dialogListener;

    public BaseBottomSheetDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        // Requested here because window features must be requested before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public final void setupWindow(Bundle savedInstanceState) {
        // Runs AppCompatDialog's onCreate, which this class's own onCreate reaches only through
        // here; the content is already set by then.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setLayout(-1, -1);
        }
    }

    public final void collapseOnStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = this.behavior;
        // A sheet left hidden comes back collapsed when the dialog starts again.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public final void setContentFromLayout(int layoutResId) {
        super.setContentView(wrapContent(null, layoutResId, null));
    }

    /**
     * Returns rootLayout with the sheet container's children replaced. A given view takes
     * precedence over layoutResId; the id is inflated against the coordinator without attaching,
     * so the view still gets matching layout params. Passing null and 0 leaves the sheet empty.
     */
    public final FrameLayout wrapContent(View contentView, int layoutResId, ViewGroup.LayoutParams params) {
        ensureBehavior();
        CoordinatorLayout coordinator = rootLayout.findViewById(R.id.coordinator);
        if (layoutResId != 0 && contentView == null) {
            contentView = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        FrameLayout bottomSheet = rootLayout.findViewById(R.id.design_bottom_sheet);
        // Clearing first means a repeated setContentView replaces the earlier content instead of
        // stacking on it.
        bottomSheet.removeAllViews();
        // A sheet that builds its content in code (layout id 0) starts empty and sets it from
        // initViews.
        if (contentView == null) {
            // nothing to place yet
        } else if (params == null) {
            bottomSheet.addView(contentView);
        } else {
            bottomSheet.addView(contentView, params);
        }
        // A tap beside the sheet cancels the dialog when it may be cancelled that way.
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(v -> {
            // For example, with cancelable true and no setCanceledOnTouchOutside call yet, a tap
            // cancels; after setCanceledOnTouchOutside(false) it does not.
            if (cancelable && isShowing() && (!touchOutsideSet || canceledOnTouchOutside)) {
                cancel();
            }
        });
        // Accessibility services may dismiss a cancelable sheet.
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Touches on the sheet stay there, so they never reach touch_outside below it.
        bottomSheet.setOnTouchListener((v, event) -> true);
        return rootLayout;
    }


    @Override
    public final void cancel() {
        // cancel can come before any content or show call; ensureBehavior makes sure rootLayout
        // and behavior exist at that point.
        if (behavior == null) {
            ensureBehavior();
        }
        super.cancel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Content is set before super.onCreate runs inside setupWindow, and ButterKnife binds only
        // afterwards, so bound views come from the sheet content.
        setContentFromLayout(getLayoutId());
        setupWindow(savedInstanceState);
        ButterKnife.bind(this);
        // Made non-hideable after creation, so the sheet cannot be dragged away until
        // setCancelable changes the cancelable value and resets hideable.
        BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet)).setHideable(false);
        initViews();
        Window window = getWindow();
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // The container's own background is cleared so only the content layout and the window
            // drawable show.
            bottomSheet.setBackgroundColor(0);
        }
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Drawable[] array = new Drawable[2];
            array[0] = new GradientDrawable();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setColor(-1);
            array[1] = gradientDrawable;

            LayerDrawable layerDrawable = new LayerDrawable(array);
            // The second layer's top inset equals the display height in pixels, so its fill starts
            // one full screen height down; on a 2400-pixel-tall display it begins at y = 2400.
            layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);
            window.setBackgroundDrawable(layerDrawable);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public abstract void initViews();

    @Override
    public void onStart() {
        // Delegates to collapseOnStart, which also runs the base onStart.
        collapseOnStart();
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The base class is always told, but only a real change updates the field and the
        // behavior, so repeating the same value leaves hideable alone.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            BottomSheetBehavior<FrameLayout> sheetBehavior = this.behavior;
            if (sheetBehavior != null) {
                sheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Allowing outside taps forces cancelable to true by writing the field directly, so the
        // behavior's hideable setting is not changed here.
        if (canceledOnTouchOutside && !cancelable) {
            cancelable = true;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        touchOutsideSet = true;
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(wrapContent(view, 0, null));
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentFromLayout(layoutResId);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapContent(view, 0, params));
    }

    public abstract int getLayoutId();

    public final void ensureBehavior() {
        if (rootLayout == null) {
            // Inflated once; later calls find rootLayout set and return at once, so the callback
            // and the hideable setting are applied once per dialog.
            rootLayout = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            behavior = BottomSheetBehavior.from(rootLayout.findViewById(R.id.design_bottom_sheet));
            // addBottomSheetCallback skips a callback that is already registered.
            behavior.addBottomSheetCallback(sheetCallback);
            behavior.setHideable(cancelable);
        }
    }

    @Override
    public void show() {
        if (behavior == null) {
            ensureBehavior();
        }
        // Set before super.show so the sheet opens expanded; onStart, which runs during show,
        // changes the state only when it is hidden.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        super.show();
    }
}
