/*
 * Binds the fragment's close button, phone prompt, resend text and code view from the inflated
 * layout, and gives the two clickable views click listeners tagged 0 and 1. The constructor fills
 * the fragment's fields and keeps its own references to the clickable views. unbind nulls them all
 * and detaches the listeners, and a second unbind throws IllegalStateException.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.VerifyCodeView;
import com.zalverio.telribex.R;

import app.callback.LoginVerifyForgetClickListener;

public class LoginVerifyForgetFragment_ViewBinding implements Unbinder {
    public LoginVerifyForgetFragment target;
    public View closeBtnView;
    public View resendCodeView;

    public LoginVerifyForgetFragment_ViewBinding(LoginVerifyForgetFragment loginVerifyForgetFragment, View view) {
        this.target = loginVerifyForgetFragment;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // is used in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.xy_login_close, "field 'closeBtn' and method 'onViewClicked'");
        loginVerifyForgetFragment.closeBtn = findRequiredView;
        this.closeBtnView = findRequiredView;
        findRequiredView.setOnClickListener(new LoginVerifyForgetClickListener(loginVerifyForgetFragment, 0));
        loginVerifyForgetFragment.phoneText = Utils.findRequiredViewAsType(view, R.id.xy_verify_phone, "field 'phoneText'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.xy_resend_code, "field 'resendCode' and method 'onViewClicked'");
        // The same view is kept untyped in resendCodeView so unbind can clear its listener after
        // the fragment field is nulled.
        loginVerifyForgetFragment.resendCode = Utils.castView(findRequiredView2, R.id.xy_resend_code, "field 'resendCode'", TextView.class);
        this.resendCodeView = findRequiredView2;
        findRequiredView2.setOnClickListener(new LoginVerifyForgetClickListener(loginVerifyForgetFragment, 1));
        loginVerifyForgetFragment.smsCode = Utils.findRequiredViewAsType(view, R.id.xy_verify_vew, "field 'smsCode'", VerifyCodeView.class);
    }

    @Override
    public final void unbind() {
        LoginVerifyForgetFragment loginVerifyForgetFragment = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (loginVerifyForgetFragment != null) {
            this.target = null;
            loginVerifyForgetFragment.closeBtn = null;
            loginVerifyForgetFragment.phoneText = null;
            loginVerifyForgetFragment.resendCode = null;
            loginVerifyForgetFragment.smsCode = null;
            this.closeBtnView.setOnClickListener(null);
            this.closeBtnView = null;
            this.resendCodeView.setOnClickListener(null);
            this.resendCodeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
