/*
 * Settings screen for a cloud phone session. It loads the stored display, sync, virtual-key,
 * aspect, quality, professional and public-network values, shows each as a label, and mirrors
 * several WebUrlHelper flags into toggles. initViews must read every value before calling the
 * refresh methods, because each refresh method only maps the current field to a string resource.
 * Each row gets a PhoneSettingClickListener or PhoneSettingClickListener2 with its own index. A
 * value outside the mapped range leaves that label's text as it was.
 */
package com.example.webrtccloudgame.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity2;
import app.telribex.TelriBexUtils;
import app.web.WebUrlHelper;

import butterknife.BindView;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

public class PhoneSettingActivity extends BaseActivity2 {
    /**
     * Passed along with the keys for the UI mode, virtual key direction and virtual key visibility
     * when those settings are read.
     */
    public static final int INITIAL_FLAG = 0;

    /**
     * 0 is auto, 1 light and 2 dark, as mapped in refreshUiModeText.
     */
    public int uiShowMode;
    /**
     * 0 to 2, each mapped to its own label in refreshSyncModeText.
     */
    public int syncMode;
    public int virtualKeyDirection; // 0:正向 1:反向
    public int virtualKeyVisible; // 0:显示 非0:隐藏
    public int aspectMode; // 0:普通, 1:半屏, 2:全屏
    public int qualityMode; // 0:自动 1:super 2:高 3:标准 4:流畅
    public boolean proMode; // true:pro mode
    /**
     * Read from storage, then passed through validateQualityIndex with guestList, so
     * refreshWanMode labels the checked value.
     */
    public int wanMode; // 公网模式
    /**
     * The first available guest at load time; refreshWanMode names wanMode against this cached
     * instance.
     */
    public GuestListBean guestList;

    @BindView(R.id.ll_sync_view)
    LinearLayout llSyncMultiParent; // 多窗口
    @BindView(R.id.ll_sync_multi)
    LinearLayout llSyncMulti; // 多窗口
    @BindView(R.id.tog_sync_multi)
    IosLikeToggleButton toggleMultiSync; // 多窗口
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_virtual)
    TextView tvVirtual;
    @BindView(R.id.tv_ui_show_mode)
    TextView tvUiMode;
    @BindView(R.id.tv_sync_mode)
    TextView tvSyncMode;
    @BindView(R.id.tv_client_mode)
    TextView tvMode;
    @BindView(R.id.tv_resolution)
    TextView tvResolution;
    @BindView(R.id.tv_resize)
    TextView tvResize;
    @BindView(R.id.tv_wan_mode)
    TextView tvWanMode;
    @BindView(R.id.tog_ime_mode)
    IosLikeToggleButton toggleImeMode;
    @BindView(R.id.tog_mic)
    IosLikeToggleButton toggleMic;
    @BindView(R.id.tog_audio)
    IosLikeToggleButton toggleAudio;
    @BindView(R.id.tog_orientation)
    IosLikeToggleButton toggleOrientation;
    @BindView(R.id.ll_ime_mode)
    LinearLayout llIme;
    @BindView(R.id.ll_mic)
    LinearLayout llMic;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.ll_orientation)
    LinearLayout llOrientation;
    @BindView(R.id.ll_virtual)
    LinearLayout llVirtual;
    @BindView(R.id.ll_ui_mode)
    LinearLayout llUiMode;
    @BindView(R.id.ll_sync)
    LinearLayout llSync;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.ll_resolution)
    LinearLayout llResolution;
    @BindView(R.id.ll_resize)
    LinearLayout llResize;
    @BindView(R.id.ll_wan_mode)
    LinearLayout llWanMode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_phone_setting;
    }

    @Override
    public final void initViews() {
        uiShowMode = TelriBexUtils.getSavedInt(context, INITIAL_FLAG, "ui_show_mode");
        syncMode = TelriBexUtils.getSavedInt(context, 2, "sync_mode");
        virtualKeyDirection = TelriBexUtils.getSavedInt(context, INITIAL_FLAG, "mode_virtual_key_direction");
        virtualKeyVisible = TelriBexUtils.getSavedInt(context, INITIAL_FLAG, "mode_virtual_key_visible");
        aspectMode = TelriBexUtils.getSavedInt(context, 2, "client_aspect_mode");
        qualityMode = TelriBexUtils.getSavedInt(context, 4, "client_quality_mode");
        proMode = TelriBexUtils.getSavedBoolean(context, "mode_professional", false);
        guestList = TelriBexUtils.getFirstAvailableGuest();
        // This key string must match the one used when the value was saved, or earlier choices are
        // no longer read.
        wanMode = TelriBexUtils.getSavedInt(context, -1024, "clitent_wan_mode");
        // Must come after guestList is assigned, because the check uses it.
        wanMode = TelriBexUtils.validateQualityIndex(wanMode, guestList);
        toggleAudio.setChecked(WebUrlHelper.audioSupport);
        toggleImeMode.setChecked(WebUrlHelper.imeInput);
        toggleMic.setChecked(WebUrlHelper.micSupport);
        toggleOrientation.setChecked(WebUrlHelper.orientationSupport);
        // 同步多窗口开关
        toggleMultiSync.setChecked(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && WebUrlHelper.multiSync);
        // Runs after wanMode and guestList are set, because it labels wanMode against guestList.
        refreshWanMode();

        // PhoneSettingClickListener gets indices 0 to 8 and PhoneSettingClickListener2 gets 0 to
        // 2; each pairing of class and index belongs to exactly one row.
        llWanMode.setOnClickListener(new PhoneSettingClickListener(this, 0));
        llMic.setOnClickListener(new PhoneSettingClickListener(this, 1));
        llAudio.setOnClickListener(new PhoneSettingClickListener(this, 2));
        // 同步多窗口开关
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            llSyncMultiParent.setVisibility(View.GONE);
        }
        llSyncMulti.setOnClickListener(new PhoneSettingClickListener(this, 3));
        llIme.setOnClickListener(new PhoneSettingClickListener(this, 4));
        llOrientation.setOnClickListener(new PhoneSettingClickListener(this, 5));

        tvTitle.setText(R.string.cloud_setting);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
        // These labels use the values loaded above, so this block must stay after the reads.
        refreshVirtualKeyText();
        refreshUiModeText();
        refreshResizeText();
        refreshResolutionText();
        refreshModeText();
        refreshSyncModeText();

        llMode.setOnClickListener(new PhoneSettingClickListener2(this, 0));
        llSync.setOnClickListener(new PhoneSettingClickListener2(this, 1));
        llUiMode.setOnClickListener(new PhoneSettingClickListener2(this, 2));
        llVirtual.setOnClickListener(new PhoneSettingClickListener(this, 6));
        llResize.setOnClickListener(new PhoneSettingClickListener(this, 7));
        llResolution.setOnClickListener(new PhoneSettingClickListener(this, 8));
    }

    /**
     * 公网模式
     */
    public final void refreshWanMode() {
        // Visibility follows a fresh getFirstAvailableGuest call, while the label uses the
        // guestList cached in initViews.
        if (TelriBexUtils.getFirstAvailableGuest() != null) {
            llWanMode.setVisibility(View.VISIBLE);
            tvWanMode.setText(TelriBexUtils.getQualityName(activity, wanMode, guestList));
        } else {
            llWanMode.setVisibility(View.GONE);
        }
    }

    public final void refreshVirtualKeyText() {
        // A hidden key takes precedence over direction; a direction other than 0 or 1 leaves the
        // previous text.
        if (virtualKeyVisible != 0) {
            tvVirtual.setText(R.string.virtual_key_hide);
        } else if (virtualKeyDirection == 0) {
            tvVirtual.setText(R.string.virtual_key_forward);
        } else if (virtualKeyDirection == 1) {
            tvVirtual.setText(R.string.virtual_key_reverse);
        }
    }

    /**
     * Values outside 0 to 2 leave the label unchanged; refreshSyncModeText behaves the same way.
     */
    public final void refreshUiModeText() {
        switch (uiShowMode) {
            case 0:
                tvUiMode.setText(R.string.ui_mode_auto);
                break;
            case 1:
                tvUiMode.setText(R.string.ui_mode_light);
                break;
            case 2:
                tvUiMode.setText(R.string.ui_mode_dark);
                break;
        }
    }

    public final void refreshSyncModeText() {
        switch (syncMode) {
            case 0:
                tvSyncMode.setText(R.string.sync_mode_0);
                break;
            case 1:
                tvSyncMode.setText(R.string.sync_mode_1);
                break;
            case 2:
                tvSyncMode.setText(R.string.sync_mode_2);
                break;
        }
    }

    public final void refreshModeText() {
        if (proMode) {
            tvMode.setText(R.string.pro_mode);
        } else {
            tvMode.setText(R.string.default_mode);
        }
    }

    /**
     * Example: a stored value of 4 shows the fluent label, while 5 or -1 reach the final branch
     * and keep whatever text the view already had.
     */
    public final void refreshResolutionText() {
        if (qualityMode == 0) {
            tvResolution.setText(R.string.quality_auto);
        } else if (qualityMode == 1) {
            tvResolution.setText(R.string.quality_super);
        } else if (qualityMode == 2) {
            tvResolution.setText(R.string.quality_high);
        } else if (qualityMode == 3) {
            tvResolution.setText(R.string.quality_standard);
        } else if (qualityMode == 4) {
            tvResolution.setText(R.string.quality_fluent);
        } else {
            return;
        }
    }

    /**
     * 0 is normal, 1 half and 2 full; any other value keeps the current text.
     */
    public final void refreshResizeText() {
        if (aspectMode == 0) {
            tvResize.setText(R.string.aspect_normal);
        } else if (aspectMode == 1) {
            tvResize.setText(R.string.aspect_half);
        } else if (aspectMode == 2) {
            tvResize.setText(R.string.aspect_full);
        } else {
            return;
        }
    }
}
