/*
 * Binds the phone field and login button of a LoginForgetFragment, and sets a
 * DialogClickDispatcher built with the fragment and 5 as the button's click listener. The button
 * view is kept in viewLogin so unbind() can remove that listener. unbind() throws
 * IllegalStateException if called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class LoginForgetFragment_ViewBinding implements Unbinder {
  public LoginForgetFragment target;

  public View viewLogin;

  public LoginForgetFragment_ViewBinding(final LoginForgetFragment target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'phoneText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xy_login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.xy_login_btn, "field 'loginBtn'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DialogClickDispatcher(target, 5));
  }

  @Override
  public final void unbind() {
    LoginForgetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.loginBtn = null;

    // The listener is cleared through viewLogin because target.loginBtn was nulled just above.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
