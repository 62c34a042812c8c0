package app.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.n0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k3_2;
import androidx.appcompat.widget.n3_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.v0_2;
import androidx.appcompat.widget.v3_2;
import androidx.appcompat.widget.z_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.graphics.Insets;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.PermissionCallback;
import app.dialog.ChangeBottomSheet;
import app.dialog.GlobalSettingsFragment;
import app.dialog.ViewModeBottomSheet;
import app.main.MainPresenter;
import app.popup.StepChangeListener;
import app.settings.AudioSettings;
import app.util.IteratorErrors;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.MainActivity;
import com.example.webrtccloudgame.ui.SearchToggler;
import com.example.webrtccloudgame.ui.UiActionCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.ViewUtils;
import com.bumptech.glide.util.pool.FactoryPools;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseBean;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.MessageEvent;

import io.reactivex.rxjava3.functions.Function;

import org.greenrobot.eventbus.EventBus;

import e3.j_2;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} is the object it acts on.
 */
public class MultiCallback implements AccessibilityViewCommand, MenuPresenter.Callback, MenuBuilder.Callback, v0_2, Function, ProfileInstaller.DiagnosticsCallback, ViewUtils.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener, com.google.android.material.button.a_2,
        FactoryPools.Factory, PermissionCallback, StepChangeListener {
    /**
     * Selects the branch in e, j, o and n. Every other method ignores it and casts target
     * directly, so target must match whichever method is called.
     */
    public final int kind;
    public Object target;

    /**
     * Leaves target null, so target must be assigned before any callback that casts it.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null when none of the attributes is set, so callers must null-check the result.
     * Indices are positions in R.styleable.PercentLayout_Layout and must stay in step with that array's order.
     */
    public static PercentLayoutInfo parsePercentAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        PercentLayoutInfo info = null;

        // Both bases are 1, so "50%" and "50%p" both give 0.5. A default of -1 marks an absent
        // attribute, so a real value of -1 is also treated as absent.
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

        // This shared margin is read before the per-side values so that any side given explicitly
        // overrides it.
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

        // The value at index 0 is stored into basePercent.
        final float aspectRatio = array.getFraction(0, 1, 1, -1);
        if (aspectRatio != -1) {
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            info.basePercent = aspectRatio;
        }

        // info holds only copied floats, so the array can be recycled before returning.
        array.recycle();
        return info;
    }

    private final void ignoreMenu(MenuBuilder menu) {
    }

    /**
     * Returns the insets unchanged, so they still reach other views.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding paddingProvider) {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
        bottomSheetBehavior.j = insets.getMandatorySystemGestureInsets().bottom;
        bottomSheetBehavior.J();
        return insets;
    }

    @Override
    public Object apply(Object input) {
        androidx.lifecycle.Lifecycle.Event source = (androidx.lifecycle.Lifecycle.Event) input;
        return (androidx.lifecycle.Lifecycle.Event) target;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // For a sub-menu, its root menu is closed first, before the presenter's own callback runs.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((androidx.appcompat.widget.k_2) this.target).e;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void c(int closingState) {
        AudioSettings.setMicEnabled(true);
    }

    @Override
    public void d(int residue) {

    }

    /**
     * Kind 5 handles an ActionMenuView; every other kind treats target as a BottomNavigationView.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        switch (kind) {
            case 5: {
                ActionMenuView.OnMenuItemClickListener menuItemClickListener = ((ActionMenuView) target).A;
                boolean handled = false;
                if (menuItemClickListener != null) {
                    Toolbar toolbar = ((k3_2) menuItemClickListener).a;
                    // Any element in this list makes IteratorErrors.unexpectedElement throw, so
                    // this path requires the list to be empty.
                    Iterator iterator = ((CopyOnWriteArrayList) toolbar.G.c_3).iterator();
                    if (iterator.hasNext()) {
                        throw IteratorErrors.unexpectedElement(iterator);
                    }
                    n3_2 toolbarListener = toolbar.I;
                    // Reports handled only when a toolbar listener exists and its menu call
                    // returns true.
                    if (toolbarListener != null ? ((n0_2) toolbarListener).a.j.a.onMenuItemSelected(0, item) : false) {
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                BottomNavigationView bottomNavigationView = (BottomNavigationView) target;
                BottomNavigationView.OnNavigationItemReselectedListener reselectedListener = bottomNavigationView.g;
                boolean handled = true;
                // Reselecting the current item does nothing more and returns true. The listener is
                // cast to MainActivity, so it must be one.
                if (reselectedListener != null && item.getItemId() == bottomNavigationView.getSelectedItemId()) {
                    ((MainActivity) bottomNavigationView.g).getClass();
                    item.getItemId();
                } else {
                    BottomNavigationView.OnNavigationItemSelectedListener selectedListener = bottomNavigationView.f;
                    if (selectedListener != null) {
                        MainActivity activity = (MainActivity) selectedListener;
                        activity.getClass();
                        // Only page 1 starts refresh and polling; pages 2 and 3 stop both. After
                        // any listed page the method returns false, while unknown ids return true.
                        switch (item.getItemId()) {
                            case R.id.page_1:
                                activity.switchPage(0);
                                ((MainPresenter) activity.presenter).startRefresh();
                                ((MainPresenter) activity.presenter).startPolling();
                                break;
                            case R.id.page_2:
                                activity.switchPage(1);
                                ((MainPresenter) activity.presenter).stopRefresh();
                                ((MainPresenter) activity.presenter).stopPolling();
                                break;
                            case R.id.page_3:
                                activity.switchPage(2);
                                ((MainPresenter) activity.presenter).stopRefresh();
                                ((MainPresenter) activity.presenter).stopPolling();
                                ((MainPresenter) activity.presenter).loadUserInfo();
                                break;
                            default:
                                return handled;
                        }
                    }
                    // Also reached when no selection listener is set, so that case returns false.
                    handled = false;
                }
                return handled;
            }
        }
    }

    /**
     * The mic setting is written before micSwitch is checked, so it changes even when the switch
     * is null.
     */
    @Override
    public void f(int i) {
        GlobalSettingsFragment globalSettingsFragment = (GlobalSettingsFragment) target;
        globalSettingsFragment.getClass();
        AudioSettings.setMicEnabled(false);
        SwitchCompat switchCompat = globalSettingsFragment.micSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(false);
        }
    }

    /**
     * Returns true only when canSwipeDismissView(view) allows the dismiss. The view is then pushed one full width
     * sideways and made fully transparent.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        boolean reverse = false;
        SwipeDismissBehavior swipeDismissBehavior = ((SwipeDismissBehavior) this.target);
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            // reverse starts true for a right-to-left layout.
            if (ViewCompat.getLayoutDirection(view) == 1) {
                reverse = true;
            }
            int swipeDirection = swipeDismissBehavior.c;
            // Direction 0 combined with reverse, or direction 1 without it, moves the view left.
            // For example, width 300 gives an offset of -300; otherwise +300.
            if ((swipeDirection == 0 && reverse) || (swipeDirection == 1 && !reverse)) {
                reverse = true;
            } else {
                reverse = false;
            }
            int width = view.getWidth();
            if (reverse) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            float alpha = 0.0f;
            view.setAlpha(alpha);
            return true;
        }
        return reverse;
    }

    @Override
    public void h(int residue) {

    }

    /**
     * Returns false for the presenter's own menu c. Any other menu is cast to SubMenuBuilder, so it
     * must be one.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        androidx.appcompat.widget.k_2 presenter = (androidx.appcompat.widget.k_2) target;
        if (menu == presenter.c) {
            return false;
        }

        presenter.y = ((SubMenuBuilder) menu).getItem().getItemId();
        MenuPresenter.Callback callback = presenter.e;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        } else {
            return false;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Only kind 5 forwards to the ActionMenuView's callback; other kinds ignore the call.
        switch (kind) {
            case 5:
                MenuBuilder.Callback callback = ((ActionMenuView) target).v;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 12:
                AppBarLayout appBarLayout = (AppBarLayout) target;
                // Insets are kept only when the view fits system windows; otherwise null is stored.
                WindowInsetsCompat appBarInsets = ViewCompat.getFitsSystemWindows(appBarLayout) ? insets : null;
                // Layout is requested only when the stored insets actually change, which avoids
                // relayout on repeated identical insets.
                if (!ObjectsCompat.equals(appBarLayout.g, appBarInsets)) {
                    appBarLayout.g = appBarInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.p != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            case 13:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) target;
                WindowInsetsCompat toolbarInsets = ViewCompat.getFitsSystemWindows(collapsingToolbarLayout) ? insets : null;
                if (!ObjectsCompat.equals(collapsingToolbarLayout.w, toolbarInsets)) {
                    collapsingToolbarLayout.w = toolbarInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike kind 12, this returns the consumed insets rather than the incoming insets.
                return insets.consumeSystemWindowInsets();
            default:
                ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) target;
                // The Rect is created lazily and then reused on every later call.
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = new Rect();
                }
                // Rect.set takes left, top, right, bottom, so these four getters must stay in this
                // order.
                scrimInsetsFrameLayout.b.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                scrimInsetsFrameLayout.a(insets);
                WindowInsetsCompat insetsImpl = insets;
                // Drawing stays disabled when the system window insets are empty or when a is null.
                scrimInsetsFrameLayout.setWillNotDraw(!(!insetsImpl.getSystemWindowInsets().equals(Insets.NONE) && scrimInsetsFrameLayout.a != null));
                ViewCompat.postInvalidateOnAnimation(scrimInsetsFrameLayout);
                return insetsImpl.consumeSystemWindowInsets();
        }
    }

    /**
     * Codes with no case, such as 9, keep an empty message but are still logged and set.
     */
    @Override
    public void onResultReceived(int resultCode, Object data) {
        String message = "";
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // For codes 6 to 8, data is cast to Throwable, so it must be a Throwable or null.
        boolean isError =
                resultCode == 6 || resultCode == 7 || resultCode == 8;
        if (isError) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ProfileInstallReceiver context = (ProfileInstallReceiver) target;
        context.setResultCode(resultCode);
    }

    @Override
    public Object create() {
        // Kind 22 builds j_2 from a z_2; every other kind reads seven fields from a v3_2. The
        // casts fix each field's expected type.
        switch (kind) {
            case 22:
                z_2 holder = (z_2) target;
                return new j_2((b.a_2) holder.b, (androidx.activity.result.a_2) holder.c);
            default:
                v3_2 providers = (v3_2) target;
                return
                        new e3.q_2(
                                (h3.c) providers.a, (h3.c) providers.b, (h3.c) providers.c, (h3.c) providers.d,
                                (e3.m_2) providers.e, (e3.m_2) providers.f,
                                (androidx.activity.result.a_2) providers.g
                        );
        }
    }

    /**
     * Arguments are measure specs. Only their sizes are used and the mode is ignored. Padding is
     * subtracted, so padding larger than the size gives negative lengths.
     */
    public void applyPercentMargins(int l2, int t2) {
        int width = View.MeasureSpec.getSize(l2);
        ViewGroup viewGroup = (ViewGroup) target;
        int paddingLeft = viewGroup.getPaddingLeft();
        int paddingRight = viewGroup.getPaddingRight();
        int height = View.MeasureSpec.getSize(t2);
        int paddingTop = viewGroup.getPaddingTop();
        int paddingBottom = viewGroup.getPaddingBottom();
        int widthStyle = width - paddingLeft;
        int widthStyle_ = widthStyle - paddingRight;
        int heightStyle = height - paddingTop;
        int heightStyle_ = heightStyle - paddingBottom;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof PercentLayoutProvider) {
                PercentLayoutInfo info = ((PercentLayoutProvider) params).getPercentLayoutInfo();
                if (info != null) {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                        // Margins are copied into originalParams before any percent overwrites
                        // them. Moving these copies later would save the computed values instead.
                        info.fillLayoutParams(marginParams, widthStyle_, heightStyle_);
                        info.originalParams.leftMargin = marginParams.leftMargin;
                        info.originalParams.topMargin = marginParams.topMargin;
                        info.originalParams.rightMargin = marginParams.rightMargin;
                        info.originalParams.bottomMargin = marginParams.bottomMargin;
                        MarginLayoutParamsCompat.setMarginStart(info.originalParams, MarginLayoutParamsCompat.getMarginStart(marginParams));
                        MarginLayoutParamsCompat.setMarginEnd(info.originalParams, MarginLayoutParamsCompat.getMarginEnd(marginParams));
                        // A negative percent, such as the absent marker -1, leaves that margin as
                        // it is.
                        if (info.leftMarginPercent >= 0.0f) {
                            // Example: spec size 1080 with 16 px padding on each side gives 1048;
                            // 0.1 of that gives round(104.8) = 105.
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
                        // Start and end margins are resolved against the child's layout direction,
                        // but only when one of them was set.
                        if (isRelativeParams) {
                            MarginLayoutParamsCompat.resolveLayoutDirection(marginParams, ViewCompat.getLayoutDirection(child));
                        }

                    } else {
                        info.fillLayoutParams(params, widthStyle_, heightStyle_);
                    }
                }
            }
        }
    }

    /**
     * Returns true when at least one child needs measuring again with wrap_content restored.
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
                    // 16777216 is View.MEASURED_STATE_TOO_SMALL, and the mask keeps only the state
                    // bits. Width returns to WRAP_CONTENT (-2) only for a percent width whose
                    // saved width was WRAP_CONTENT.
                    boolean isWrapContentWidth = (child.getMeasuredWidthAndState() & ~0xffffff) == 16777216 && info.widthPercent >= 0.0f && info.originalParams.width == -2;
                    if (isWrapContentWidth) {
                        params.width = -2;
                        needsSecondMeasure = true;
                    }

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
     * code is unused. selected is stored even when baseBean is null, and baseBean must be a
     * DeviceInfo.
     */
    public void selectDevice(int code, int i, BaseBean baseBean) {
        ChangeBottomSheet sheet = (ChangeBottomSheet) target;
        sheet.selected = i;

        ArrayList devices = sheet.devices;
        // Every device is cleared first, so at most one stays selected.
        for (int j = 0; j < devices.size(); j++) {
            ((DeviceInfo) devices.get(j)).setSelected(false);
        }

        if (baseBean != null) {
            ((DeviceInfo) baseBean).setSelected(true);
        }

        sheet.adapter.notifyDataSetChanged();
    }

    public void updateDeviceCount(int residue) {
        // Stored count is residue + 3; for example residue 0 gives 3 and residue 2 gives 5.
        int newCount = residue + 3;
        ViewModeBottomSheet sheet = (ViewModeBottomSheet) target;

        // An unchanged count skips saving, relayout and the broadcast.
        if (newCount == sheet.deviceCount) {
            return;
        }
        sheet.deviceCount = newCount;
        UiActionCallback callback = sheet.modeListener;
        // Throws a NullPointerException here if modeListener is null.
        callback.getClass();
        // Must be set before saveInt, which reads GuestManager.retryLimit.
        GuestManager.retryLimit = newCount;

        // The listener's target must be a SearchToggler.
        SearchToggler hostFragment = (SearchToggler) callback.target;
        TelriBexUtils.saveInt(hostFragment.fragment.requireContext(), GuestManager.retryLimit, "device_list_count");

        HomeFragment homeFragment = hostFragment.fragment;
        homeFragment.resetScrollFlag2 = true;
        homeFragment.updateListLayout();
        homeFragment.notifyAdapters();
        MessageEvent messageEvent = new MessageEvent(11);
        EventBus.getDefault().post(messageEvent);
        sheet.countText.setText(newCount + sheet.getContext().getString(R.string.numberofdevice));
    }

    /**
     * Undoes applyPercentMargins, including start and end margins, and clears both flags so the
     * next pass starts fresh.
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
                        if (!original.heightSpecified) {
                            marginParams.width = original.width;
                        }
                        if (!original.widthSpecified) {
                            marginParams.height = original.height;
                        }
                        original.heightSpecified = false;
                        original.widthSpecified = false;
                        marginParams.leftMargin = original.leftMargin;
                        marginParams.topMargin = original.topMargin;
                        marginParams.rightMargin = original.rightMargin;
                        marginParams.bottomMargin = original.bottomMargin;
                        MarginLayoutParamsCompat.setMarginStart(marginParams, MarginLayoutParamsCompat.getMarginStart(original));
                        MarginLayoutParamsCompat.setMarginEnd(marginParams, MarginLayoutParamsCompat.getMarginEnd(original));
                    } else {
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

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        String message = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
        Log.d("ProfileInstaller", message);
    }

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target becomes the group's overlay, not the ViewGroup itself, so methods that cast target to
     * ViewGroup cannot be used with this constructor.
     */
    public MultiCallback(ViewGroup target) {
        this.kind = 17;
        this.target = target.getOverlay();
    }
}
