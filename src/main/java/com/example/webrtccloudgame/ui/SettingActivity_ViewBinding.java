/*
 * Connects SettingActivity to its layout. Required lookups fill the activity's view fields, and
 * the four clickable views each get a SettingClickListener with index 0 to 3: logout, bind phone,
 * reset password and delete account. Those four views are also kept here so unbind can clear their
 * listeners afterwards.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.callback.SettingClickListener;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public View logoutView;
    public View bindPhoneView;
    public View resetPwdView;
    public View deleteAccountView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.settingsPhoneTv = Utils.findRequiredViewAsType(source, R.id.settings_phone_tv, "field 'settingsPhoneTv'", TextView.class);
        // The logout view is both a field and a click target, so one lookup fills the field and
        // receives listener index 0.
        View view = Utils.findRequiredView(source, R.id.settings_account_logout_tv, "field 'settingsAccountLogoutTv' and method 'onClick'");
        target.settingsAccountLogoutTv = view;
        logoutView = view;
        view.setOnClickListener(new SettingClickListener(target, 0));
        target.tips = Utils.findRequiredViewAsType(source, R.id.success_tips, "field 'tips'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.settings_bind_phone_rl, "method 'onClick'");
        bindPhoneView = view;
        view.setOnClickListener(new SettingClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.settings_reset_pwd_rl, "method 'onClick'");
        resetPwdView = view;
        view.setOnClickListener(new SettingClickListener(target, 2));
        view = Utils.findRequiredView(source, R.id.ll_delete_account, "method 'onClick'");
        deleteAccountView = view;
        view.setOnClickListener(new SettingClickListener(target, 3));
    }

    /**
     * Can succeed only once. target is nulled before the fields and listeners are cleared, so a
     * second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.settingsPhoneTv = null;
        target.settingsAccountLogoutTv = null;
        target.tips = null;

        logoutView.setOnClickListener(null);
        logoutView = null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        resetPwdView.setOnClickListener(null);
        resetPwdView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
    }
}
