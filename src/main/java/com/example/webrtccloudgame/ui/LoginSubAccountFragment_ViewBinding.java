/*
 * Butter Knife view binding for LoginSubAccountFragment. It assigns the account, password, button
 * and agreement fields, and wires only the button to a DialogClickDispatcher. unbind clears the
 * four fields and the listener, and throws if it is called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

import app.dialog.DialogClickDispatcher;

public class LoginSubAccountFragment_ViewBinding implements Unbinder {
  public LoginSubAccountFragment target;

  public View viewLoginBtn;

  public LoginSubAccountFragment_ViewBinding(final LoginSubAccountFragment target, View source) {
    this.target = target;

    View view;
    target.subText = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'subText'", TextView.class);
    target.pwdText = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdText'", PwdEdiText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    // Index 7 on the shared dispatcher distinguishes this button from the reset screen's, which
    // uses 6.
    view.setOnClickListener(new DialogClickDispatcher(target, 7));
    // The agreement view gets no listener here; the fragment only reads its check state.
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_tips_uav, "field 'userAgreement'", UserAgreementView.class);
  }

  @Override
  public final void unbind() {
    LoginSubAccountFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.subText = null;
    target.pwdText = null;
    target.loginBtn = null;
    target.userAgreement = null;

    // The button is reached through viewLoginBtn because target.loginBtn has already been nulled.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
