/*
 * Connects a SmsVerifyDialog to its inflated layout. The constructor looks up each required view,
 * stores it in the dialog's fields and attaches a SmsVerifyClickListener, each with its own index,
 * to the send, confirm and close views. unbind undoes this once by clearing the dialog's view
 * fields and detaching the listeners; a second call throws.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

import app.dialog.SmsVerifyClickListener;

public class SmsVerifyDialog_ViewBinding implements Unbinder {
    public SmsVerifyDialog target;

    /**
     * The clickable views are kept here so unbind can detach their listeners; the close view has
     * no field in the dialog at all.
     */
    public View viewSendBtn;

    public View viewSureMb;

    public View viewCloseIv;

    public SmsVerifyDialog_ViewBinding(SmsVerifyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or of the wrong type, so the layout
        // must contain every one of these views.
        target.settingBindPhoneUet = Utils.findRequiredViewAsType(source, R.id.setting_bind_phone_uet, "field 'settingBindPhoneUet'", UsernameEdiText.class);
        target.settingBindCodeUet = Utils.findRequiredViewAsType(source, R.id.setting_bind_code_uet, "field 'settingBindCodeUet'", UsernameEdiText.class);
        view = Utils.findRequiredView(source, R.id.setting_bind_send_btn, "field 'settingBindSendBtn' and method 'onViewClicked'");
        target.settingBindSendBtn = Utils.castView(view, R.id.setting_bind_send_btn, "field 'settingBindSendBtn'", TextView.class);
        viewSendBtn = view;
        view.setOnClickListener(new SmsVerifyClickListener(target, 0));
        target.settingDialogTitle = Utils.findRequiredViewAsType(source, R.id.name, "field 'settingDialogTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_bind_sure_mb, "field 'settingBindSureMb' and method 'onViewClicked'");
        target.settingBindSureMb = Utils.castView(view, R.id.setting_bind_sure_mb, "field 'settingBindSureMb'", MaterialButton.class);
        viewSureMb = view;
        view.setOnClickListener(new SmsVerifyClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.setting_bind_close_iv, "method 'onViewClicked'");
        viewCloseIv = view;
        view.setOnClickListener(new SmsVerifyClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        // The target is copied to a local before the field is nulled, so its view fields can still
        // be cleared.
        SmsVerifyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.settingBindPhoneUet = null;
        target.settingBindCodeUet = null;
        target.settingBindSendBtn = null;
        target.settingDialogTitle = null;
        target.settingBindSureMb = null;

        viewSendBtn.setOnClickListener(null);
        viewSendBtn = null;
        viewSureMb.setOnClickListener(null);
        viewSureMb = null;
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
    }
}
