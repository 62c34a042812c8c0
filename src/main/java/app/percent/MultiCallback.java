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

import app.loader.e_2;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.MainActivity;
import com.example.webrtccloudgame.ui.SearchToggler;
import com.example.webrtccloudgame.ui.UiActionCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.f;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.x_2;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseBean;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.MessageEvent;

import e3.j_2;

import i.g0_2;
import i.k_2;
import i.m_2;
import i.y_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import m0.d0_2;
import m0.e0_2;
import m0.t1_2;
import m0.t_2;
import m0.u1;

import n0.q_2;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} is the object it acts on.
 */
public class MultiCallback implements q_2, y_2, k_2, v0_2, p6.c, e_2, x_2, t_2, com.google.android.material.button.a_2,
        z3.a_2, PermissionCallback, StepChangeListener {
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
     * Indices are positions in z0.a_2.a and must stay in step with that array's order.
     */
    public static PercentLayoutInfo parsePercentAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, z0.a_2.a);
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

    private final void ignoreMenu(m_2 menu) {
    }

    /**
     * Returns the insets unchanged, so they still reach other views.
     */
    @Override
    public u1 a(View view, u1 insets, com.google.android.material.internal.y_2 paddingProvider) {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
        bottomSheetBehavior.j = insets.a.f().d;
        bottomSheetBehavior.J();
        return insets;
    }

    @Override
    public Object apply(Object input) {
        androidx.lifecycle.l_2 source = (androidx.lifecycle.l_2) input;
        return (androidx.lifecycle.l_2) target;
    }

    @Override
    public void b(m_2 menu, boolean allMenusAreClosing) {
        // For a g0_2 menu, its root is told c(false) before the presenter's own callback runs.
        if (menu instanceof g0_2) {
            ((g0_2) menu).z.k().c(false);
        }
        y_2 callback = ((androidx.appcompat.widget.k_2) this.target).e;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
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
    public boolean e(m_2 menu, MenuItem item) {
        switch (kind) {
            case 5: {
                n_2 menuItemClickListener = ((ActionMenuView) target).A;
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
                com.google.android.material.bottomnavigation.e_2 reselectedListener = bottomNavigationView.g;
                boolean handled = true;
                // Reselecting the current item does nothing more and returns true. The listener is
                // cast to MainActivity, so it must be one.
                if (reselectedListener != null && item.getItemId() == bottomNavigationView.getSelectedItemId()) {
                    ((MainActivity) bottomNavigationView.g).getClass();
                    item.getItemId();
                } else {
                    f selectedListener = bottomNavigationView.f;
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
     * Returns true only when s(view) allows the dismiss. The view is then pushed one full width
     * sideways and made fully transparent.
     */
    @Override
    public boolean g(View view) {
        boolean reverse = false;
        SwipeDismissBehavior swipeDismissBehavior = ((SwipeDismissBehavior) this.target);
        if (swipeDismissBehavior.s(view)) {
            WeakHashMap weakHashMap = m0.v0_2.a;
            // reverse starts true when e0_2.d(view) returns 1.
            if (e0_2.d(view) == 1) {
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
     * Returns false for the presenter's own menu c. Any other menu is cast to g0_2, so it must be
     * one.
     */
    @Override
    public boolean i(m_2 menu) {
        androidx.appcompat.widget.k_2 presenter = (androidx.appcompat.widget.k_2) target;
        if (menu == presenter.c) {
            return false;
        }

        presenter.y = ((g0_2) menu).A.a;
        y_2 callback = presenter.e;
        if (callback != null) {
            return callback.i(menu);
        } else {
            return false;
        }
    }

    @Override
    public void j(m_2 menu) {
        // Only kind 5 forwards to the ActionMenuView's callback; other kinds ignore the call.
        switch (kind) {
            case 5:
                k_2 callback = ((ActionMenuView) target).v;
                if (callback != null) {
                    callback.j(menu);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public u1 o(View view, u1 insets) {
        switch (kind) {
            case 12:
                AppBarLayout appBarLayout = (AppBarLayout) target;
                WeakHashMap weakHashMap = m0.v0_2.a;
                // Insets are kept only when d0_2.b returns true; otherwise null is stored.
                u1 appBarInsets = d0_2.b(appBarLayout) ? insets : null;
                // Layout is requested only when the stored insets actually change, which avoids
                // relayout on repeated identical insets.
                if (!l0.a_2.a(appBarLayout.g, appBarInsets)) {
                    appBarLayout.g = appBarInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.p != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            case 13:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) target;
                WeakHashMap weakHashMap2 = m0.v0_2.a;
                u1 toolbarInsets = d0_2.b(collapsingToolbarLayout) ? insets : null;
                if (!l0.a_2.a(collapsingToolbarLayout.w, toolbarInsets)) {
                    collapsingToolbarLayout.w = toolbarInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike kind 12, this returns insets.a.c() rather than the incoming insets.
                return insets.a.c();
            default:
                ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) target;
                // The Rect is created lazily and then reused on every later call.
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = new Rect();
                }
                // Rect.set takes left, top, right, bottom, so these four getters must stay in this
                // order.
                scrimInsetsFrameLayout.b.set(insets.b(), insets.d(), insets.c(), insets.a());
                scrimInsetsFrameLayout.a(insets);
                t1_2 insetsImpl = insets.a;
                // Drawing stays disabled when h() equals e0.c.e or when a is null.
                scrimInsetsFrameLayout.setWillNotDraw(!(!insetsImpl.h().equals(e0.c.e) && scrimInsetsFrameLayout.a != null));
                WeakHashMap weakHashMap3 = m0.v0_2.a;
                d0_2.k(scrimInsetsFrameLayout);
                return insetsImpl.c();
        }
    }

    /**
     * Codes with no case, such as 9, keep an empty message but are still logged and set.
     */
    @Override
    public void l(int resultCode, Serializable data) {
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
    public Object n() {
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
                        m0.m_2.h(info.originalParams, m0.m_2.c(marginParams));
                        m0.m_2.g(info.originalParams, m0.m_2.b(marginParams));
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
                            m0.m_2.h(marginParams, Math.round(widthStyle_ * info.startMarginPercent));
                            isRelativeParams = true;
                        }
                        if (info.endMarginPercent >= 0.0f) {
                            m0.m_2.g(marginParams, Math.round(widthStyle_ * info.endMarginPercent));
                            isRelativeParams = true;
                        }
                        // Start and end margins are resolved against the child's layout direction,
                        // but only when one of them was set.
                        if (isRelativeParams) {
                            WeakHashMap weakHashMap = m0.v0_2.a;
                            m0.m_2.e(marginParams, e0_2.d(child));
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
        TelriBexUtils.saveInt(hostFragment.fragment.J(), GuestManager.retryLimit, "device_list_count");

        HomeFragment homeFragment = hostFragment.fragment;
        homeFragment.resetScrollFlag2 = true;
        homeFragment.updateListLayout();
        homeFragment.notifyAdapters();
        MessageEvent messageEvent = new MessageEvent(11);
        h8.d_2.b().e(messageEvent);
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
                        m0.m_2.h(marginParams, m0.m_2.c(original));
                        m0.m_2.g(marginParams, m0.m_2.b(original));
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
    public void w() {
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
