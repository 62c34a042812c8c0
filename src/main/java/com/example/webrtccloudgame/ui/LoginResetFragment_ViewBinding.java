/*
 * Butter Knife view binding for LoginResetFragment. It assigns both password fields and the
 * confirm button, then routes clicks on the button through a DialogClickDispatcher; unbind undoes
 * both and may succeed only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

import app.dialog.DialogClickDispatcher;

public class LoginResetFragment_ViewBinding implements Unbinder {
  public LoginResetFragment target;

  public View viewLoginBtn;

  public LoginResetFragment_ViewBinding(final LoginResetFragment target, View source) {
    this.target = target;

    View view;
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.input_text1, "field 'pwd1'", PwdEdiText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.input_text2, "field 'pwd2'", PwdEdiText.class);
    view = Utils.findRequiredView(source, R.id.xy_login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.xy_login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    // Index 6 on this shared dispatcher class marks this fragment's button; the sub-account
    // binding uses 7.
    view.setOnClickListener(new DialogClickDispatcher(target, 6));
  }

  @Override
  public final void unbind() {
    LoginResetFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.pwd1 = null;
    target.pwd2 = null;
    target.loginBtn = null;

    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
