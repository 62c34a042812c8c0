/*
 * Binds the six views of a LoginBindFragment and wires its login and send-SMS buttons to
 * LoginBindClickListener instances with indexes 0 and 1. The two button views are kept in fields
 * so unbind() can clear their listeners after nulling the fragment's fields. unbind() may run only
 * once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.callback.LoginBindClickListener;

public class LoginBindFragment_ViewBinding implements Unbinder {
  public LoginBindFragment target;

  public View viewBindLogin;

  public View viewSendSms;

  public LoginBindFragment_ViewBinding(final LoginBindFragment target, View source) {
    this.target = target;

    View view;
    target.llTips = Utils.findRequiredView(source, R.id.ll_sms_tips, "field 'llTips'");
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_sms_tips_tv, "field 'phoneText'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_number_et, "field 'etPhone'", EditText.class);
    // One lookup serves both the loginBtn field and the click listener. castView then checks that
    // the view is a TextView, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.bind_login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.bind_login_btn, "field 'loginBtn'", TextView.class);
    viewBindLogin = view;
    view.setOnClickListener(new LoginBindClickListener(target,0));
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'smsBtn' and method 'onViewClicked'");
    target.smsBtn = Utils.castView(view, R.id.btn_send_sms, "field 'smsBtn'", TextView.class);
    viewSendSms = view;
    view.setOnClickListener(new LoginBindClickListener(target,1));
    target.etCODE = Utils.findRequiredViewAsType(source, R.id.rebind_new_code_et, "field 'etCODE'", EditText.class);
  }

  @Override
  public final void unbind() {
    LoginBindFragment target = this.target;
    // Throws on a second unbind(), since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTips = null;
    target.phoneText = null;
    target.etPhone = null;
    target.loginBtn = null;
    target.smsBtn = null;
    target.etCODE = null;

    viewBindLogin.setOnClickListener(null);
    viewBindLogin = null;
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
  }
}
