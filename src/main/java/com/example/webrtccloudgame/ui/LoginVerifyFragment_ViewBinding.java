/*
 * Binds the phone prompt, resend text and code view into LoginVerifyFragment and routes resend
 * taps through a DialogClickDispatcher tagged 8. unbind clears those fields and the listener, and
 * it throws IllegalStateException if called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class LoginVerifyFragment_ViewBinding implements Unbinder {
    public LoginVerifyFragment target;
    public View resendCodeView;

    public LoginVerifyFragment_ViewBinding(LoginVerifyFragment loginVerifyFragment, View view) {
        this.target = loginVerifyFragment;
        loginVerifyFragment.phoneText = Utils.findRequiredViewAsType(view, R.id.login_sms_tips_tv, "field 'phoneText'", TextView.class);
        // The resend view is both a field and a click target, so it is found untyped here, cast
        // for the field, and kept in resendCodeView for unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.login_sms_resend_tv, "field 'resendCode' and method 'onViewClicked'");
        loginVerifyFragment.resendCode = Utils.castView(findRequiredView, R.id.login_sms_resend_tv, "field 'resendCode'", TextView.class);
        this.resendCodeView = findRequiredView;
        findRequiredView.setOnClickListener(new DialogClickDispatcher(loginVerifyFragment, 8));
        loginVerifyFragment.icv = Utils.findRequiredViewAsType(view, R.id.icv, "field 'icv'", VerificationCodeView.class);
    }

    @Override
    public final void unbind() {
        LoginVerifyFragment loginVerifyFragment = this.target;
        // A null target means the bindings were already cleared, which falls through to the
        // exception.
        if (loginVerifyFragment != null) {
            this.target = null;
            loginVerifyFragment.phoneText = null;
            loginVerifyFragment.resendCode = null;
            loginVerifyFragment.icv = null;
            this.resendCodeView.setOnClickListener(null);
            this.resendCodeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
