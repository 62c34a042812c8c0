/*
 * Backs several unrelated callbacks with one object: each method casts the shared target field to
 * the type it needs, so one instance only suits the methods that match its target. The
 * percent-layout methods run as a cycle on a ViewGroup's children. parsePercentAttrs builds a
 * PercentLayoutInfo from XML attributes. applyPercentMargins then sizes each child and saves its
 * declared margins into info.originalParams. restoreWrapContent reports children that need a
 * second measure, and restoreLayoutParams copies the saved values back, so it is meaningful only
 * after applyPercentMargins. The other methods turn microphone support on or off, mark a chosen
 * device in a sheet, and save and broadcast a new device count.
 */
package app.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.PermissionCallback;
import app.dialog.ChangeBottomSheet;
import app.dialog.GlobalSettingsFragment;
import app.dialog.ViewModeBottomSheet;
import app.popup.StepChangeListener;
import app.web.WebUrlHelper;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.SearchToggler;
import com.example.webrtccloudgame.ui.UiActionCallback;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseBean;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} is the object it acts on.
 */
public class MultiCallback implements PermissionCallback, StepChangeListener {
    /**
     * ConfirmDialog reads it to tell the two sub-account dialogs apart. The methods here ignore it
     * and cast target directly, so target must match whichever method is called.
     */
    public final int kind;
    /**
     * Not final, so it can be assigned after the one-argument constructor; until then any method
     * that dereferences it throws NullPointerException.
     */
    public Object target;

    /**
     * Leaves target null; of the callbacks, only onGranted does not read it.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null when none of the attributes is set, so callers must null-check the result.
     * Indices are positions in R.styleable.PercentLayout_Layout and must stay in step with that array's order.
     */
    public static PercentLayoutInfo parsePercentAttrs(Context context, AttributeSet attrs) {
        // Must be paired with the recycle call below; every getFraction here reads from this one
        // array.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        PercentLayoutInfo info = null;

        // With base and pbase both 1, a value of "50%" or "50%p" comes back as 0.5; -1 marks the
        // attribute as absent, so a declared fraction of exactly -1 would be ignored as well.
        final float widthPercent = array.getFraction(9, 1, 1, -1);
        if (widthPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.widthPercent = widthPercent;
        }

        final float heightPercent = array.getFraction(1, 1, 1, -1);
        if (heightPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.heightPercent = heightPercent;
        }

        // The shared margin fills all four sides first; the per-side reads below run after it and
        // override it, so margin 10% with left 20% gives left 0.2 and top, right and bottom 0.1.
        final float margin = array.getFraction(5, 1, 1, -1);
        if (margin != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.leftMarginPercent = margin;
            info.topMarginPercent = margin;
            info.rightMarginPercent = margin;
            info.bottomMarginPercent = margin;
        }

        final float leftMarginPercent = array.getFraction(4, 1, 1, -1);
        if (leftMarginPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.leftMarginPercent = leftMarginPercent;
        }

        final float topMarginPercent = array.getFraction(8, 1, 1, -1);
        if (topMarginPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.topMarginPercent = topMarginPercent;
        }

        final float rightMarginPercent = array.getFraction(6, 1, 1, -1);
        if (rightMarginPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.rightMarginPercent = rightMarginPercent;
        }

        final float bottomMarginPercent = array.getFraction(2, 1, 1, -1);
        if (bottomMarginPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.bottomMarginPercent = bottomMarginPercent;
        }

        // Start and end are kept apart from left and right here; applyPercentMargins maps them by
        // layout direction later.
        final float startMarginPercent = array.getFraction(7, 1, 1, -1);
        if (startMarginPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.startMarginPercent = startMarginPercent;
        }

        final float endMarginPercent = array.getFraction(3, 1, 1, -1);
        if (endMarginPercent != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.endMarginPercent = endMarginPercent;
        }

        // The value at index 0 is stored in basePercent.
        final float aspectRatio = array.getFraction(0, 1, 1, -1);
        if (aspectRatio != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.basePercent = aspectRatio;
        }

        // Returns the TypedArray for reuse, so array must not be read after this line.
        array.recycle();
        return info;
    }

    @Override
    public void onGranted(int closingState) {
        // closingState is not read; granting only switches the shared flag on.
        WebUrlHelper.setMicSupport(true);
    }

    public void d(int residue) {

    }

    @Override
    public void onDenied(int i) {
        // Fails with ClassCastException unless target is a GlobalSettingsFragment.
        GlobalSettingsFragment globalSettingsFragment = (GlobalSettingsFragment) target;
        // Throws NullPointerException when target is null, before the mic flag is changed.
        globalSettingsFragment.getClass();
        WebUrlHelper.setMicSupport(false);
        SwitchCompat switchCompat = globalSettingsFragment.micSwitch;
        // When micSwitch is null only the stored flag changes; otherwise the switch is unchecked
        // to match it.
        if (switchCompat != null) {
            switchCompat.setChecked(false);
        }
    }

    public void h(int residue) {

    }

    /**
     * l2 and t2 are measure specs; only their size parts are used, and the modes are ignored.
     */
    public void applyPercentMargins(int l2, int t2) {
        int width = View.MeasureSpec.getSize(l2);
        ViewGroup viewGroup = (ViewGroup) target;
        int paddingLeft = viewGroup.getPaddingLeft();
        int paddingRight = viewGroup.getPaddingRight();
        int height = View.MeasureSpec.getSize(t2);
        int paddingTop = viewGroup.getPaddingTop();
        int paddingBottom = viewGroup.getPaddingBottom();
        // Space for children is the size minus padding: a 1080 width with 24 padding on each side
        // leaves 1032, so a leftMarginPercent of 0.1 gives round(103.2) = 103.
        int widthStyle = width - paddingLeft;
        int widthStyle_ = widthStyle - paddingRight;
        int heightStyle = height - paddingTop;
        int heightStyle_ = heightStyle - paddingBottom;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Children whose params do not implement PercentLayoutProvider, or whose info is null,
            // keep their layout params untouched.
            if (params instanceof PercentLayoutProvider) {
                PercentLayoutInfo info = ((PercentLayoutProvider) params).getPercentLayoutInfo();
                if (info != null) {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                        info.fillLayoutParams(marginParams, widthStyle_, heightStyle_);
                        // Saves the margins as they stand before any percent override below, so
                        // restoreLayoutParams can put the declared values back after measuring.
                        info.originalParams.leftMargin = marginParams.leftMargin;
                        info.originalParams.topMargin = marginParams.topMargin;
                        info.originalParams.rightMargin = marginParams.rightMargin;
                        info.originalParams.bottomMargin = marginParams.bottomMargin;
                        MarginLayoutParamsCompat.setMarginStart(info.originalParams, MarginLayoutParamsCompat.getMarginStart(marginParams));
                        MarginLayoutParamsCompat.setMarginEnd(info.originalParams, MarginLayoutParamsCompat.getMarginEnd(marginParams));
                        // A negative percent means the attribute was absent (parse default -1), so
                        // the declared margin is kept.
                        if (info.leftMarginPercent >= 0.0f) {
                            marginParams.leftMargin = Math.round(widthStyle_ * info.leftMarginPercent);
                        }

                        if (info.topMarginPercent >= 0.0f) {
                            marginParams.topMargin = Math.round(heightStyle_ * info.topMarginPercent);
                        }

                        if (info.rightMarginPercent >= 0.0f) {
                            marginParams.rightMargin = Math.round(widthStyle_ * info.rightMarginPercent);
                        }

                        if (info.bottomMarginPercent >= 0.0f) {
                            marginParams.bottomMargin = Math.round(heightStyle_ * info.bottomMarginPercent);
                        }

                        boolean isRelativeParams = false;
                        if (info.startMarginPercent >= 0.0f) {
                            MarginLayoutParamsCompat.setMarginStart(marginParams, Math.round(widthStyle_ * info.startMarginPercent));
                            isRelativeParams = true;
                        }
                        if (info.endMarginPercent >= 0.0f) {
                            MarginLayoutParamsCompat.setMarginEnd(marginParams, Math.round(widthStyle_ * info.endMarginPercent));
                            isRelativeParams = true;
                        }
                        // Start and end were set, so they are resolved against the child's layout
                        // direction to update its left and right margins.
                        if (isRelativeParams) {
                            MarginLayoutParamsCompat.resolveLayoutDirection(marginParams, ViewCompat.getLayoutDirection(child));
                        }

                    } else {
                        // Params without margins only get their size filled; no margins are saved
                        // or changed.
                        info.fillLayoutParams(params, widthStyle_, heightStyle_);
                    }
                }
            }
        }
    }

    /**
     * Run after a measure pass; returns true when at least one child was switched back to wrap
     * content and needs measuring again.
     */
    public boolean restoreWrapContent() {
        boolean needsSecondMeasure = false;
        ViewGroup viewGroup = (ViewGroup) target;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof PercentLayoutProvider) {
                PercentLayoutInfo info = ((PercentLayoutProvider) params).getPercentLayoutInfo();
                if (info != null) {
                    // Masking with ~0xffffff keeps only the top 8 state bits; 16777216 is
                    // 0x01000000, View's MEASURED_STATE_TOO_SMALL. All three conditions must hold:
                    // the child was measured too small, a percent width was given, and its
                    // original width was -2, WRAP_CONTENT.
                    boolean isWrapContentWidth = (child.getMeasuredWidthAndState() & ~0xffffff) == 16777216 && info.widthPercent >= 0.0f && info.originalParams.width == -2;
                    if (isWrapContentWidth) {
                        params.width = -2;
                        needsSecondMeasure = true;
                    }

                    // Same test for height, using the height state bits and the original height.
                    boolean isWrapContentHeight = (child.getMeasuredHeightAndState() & ~0xffffff) == 16777216 && info.heightPercent >= 0.0f && info.originalParams.height == -2;
                    if (isWrapContentHeight) {
                        params.height = -2;
                        needsSecondMeasure = true;
                    }
                }
            }
        }
        return needsSecondMeasure;
    }

    /**
     * code is not read; i becomes the sheet's selected index.
     */
    public void selectDevice(int code, int i, BaseBean baseBean) {
        ChangeBottomSheet sheet = (ChangeBottomSheet) target;
        sheet.selected = i;

        // Every element is cast to DeviceInfo, so the list must hold only DeviceInfo objects; all
        // are cleared before the chosen one is marked.
        ArrayList devices = sheet.devices;
        for (int j = 0; j < devices.size(); j++) {
            ((DeviceInfo) devices.get(j)).setSelected(false);
        }

        // A null baseBean leaves every device unselected.
        if (baseBean != null) {
            ((DeviceInfo) baseBean).setSelected(true);
        }

        sheet.adapter.notifyDataSetChanged();
    }

    public void updateDeviceCount(int residue) {
        // The stored count is residue + 3, so residue 0 gives 3 and residue 2 gives 5.
        int newCount = residue + 3;
        ViewModeBottomSheet sheet = (ViewModeBottomSheet) target;

        // An unchanged count returns early, so nothing is saved, laid out again or posted.
        if (newCount == sheet.deviceCount) {
            return;
        }
        sheet.deviceCount = newCount;
        UiActionCallback callback = sheet.modeListener;
        // Throws NullPointerException if modeListener is null, before the static limit changes.
        callback.getClass();
        // Updates the shared static limit first; the next lines save that same value under the key
        // "device_list_count".
        GuestManager.retryLimit = newCount;

        // The listener's own target must be a SearchToggler, whose fragment supplies the context
        // for saving.
        SearchToggler hostFragment = (SearchToggler) callback.target;
        TelriBexUtils.saveInt(hostFragment.fragment.requireContext(), GuestManager.retryLimit, "device_list_count");

        HomeFragment homeFragment = hostFragment.fragment;
        // resetScrollFlag2 is set before updateListLayout and notifyAdapters run.
        homeFragment.resetScrollFlag2 = true;
        homeFragment.updateListLayout();
        homeFragment.notifyAdapters();
        // Subscribers registered on the default EventBus receive a MessageEvent with code 11.
        MessageEvent messageEvent = new MessageEvent(11);
        EventBus.getDefault().post(messageEvent);
        // The label is the count followed by the numberofdevice string, for example 5 followed by
        // that text.
        sheet.countText.setText(newCount + sheet.getContext().getString(R.string.numberofdevice));
    }

    /**
     * Undoes applyPercentMargins for every percent child; children without info are skipped.
     */
    public void restoreLayoutParams() {
        ViewGroup viewGroup = (ViewGroup) target;
        int childCount = viewGroup.getChildCount();
        int i = 0;
        while (i < childCount) {
            View child = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof PercentLayoutProvider) {
                PercentLayoutInfo info = ((PercentLayoutProvider) params).getPercentLayoutInfo();
                if (info != null) {
                    PercentLayoutParams original = info.originalParams;
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                        // Width is restored only when original.heightSpecified is false, and
                        // height only when original.widthSpecified is false.
                        if (!original.heightSpecified) {
                            marginParams.width = original.width;
                        }
                        if (!original.widthSpecified) {
                            marginParams.height = original.height;
                        }
                        // Both flags are cleared so the next measure pass starts from false.
                        original.heightSpecified = false;
                        original.widthSpecified = false;
                        marginParams.leftMargin = original.leftMargin;
                        marginParams.topMargin = original.topMargin;
                        marginParams.rightMargin = original.rightMargin;
                        marginParams.bottomMargin = original.bottomMargin;
                        // Start and end come from the copy saved in applyPercentMargins, so
                        // relative margins are restored too.
                        MarginLayoutParamsCompat.setMarginStart(marginParams, MarginLayoutParamsCompat.getMarginStart(original));
                        MarginLayoutParamsCompat.setMarginEnd(marginParams, MarginLayoutParamsCompat.getMarginEnd(original));
                    } else {
                        // Params without margins only get their sizes back, by the same flag
                        // rules.
                        if (!original.heightSpecified) {
                            params.width = original.width;
                        }
                        if (!original.widthSpecified) {
                            params.height = original.height;
                        }
                        original.heightSpecified = false;
                        original.widthSpecified = false;
                    }
                }
            }
            i++;
        }
    }

    /**
     * Binds target at construction, so every method that casts it can be used at once.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
