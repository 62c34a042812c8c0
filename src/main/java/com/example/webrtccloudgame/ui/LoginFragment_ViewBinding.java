/*
 * Binds four fields of a LoginFragment and attaches LoginClickListener instances to six clickable
 * views, indexed 0 to 5 in the order login, login_third_wx, login_third_qq, login_third_google,
 * account login and more options. Each clickable view is kept in its own field so unbind() can
 * detach its listener. unbind() nulls the four fragment fields first and may run only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.zalverio.telribex.R;

import app.callback.LoginClickListener;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(), which is how a repeated call is
   * detected.
   */
  public LoginFragment target;

  public View viewLoginBtn;

  public View viewThirdWx;

  public View viewThirdQq;

  public View viewThirdGoogle;

  public View viewAccountLogin;

  public View viewLoginByMore;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_phone_number_et, "field 'phoneText'", EditText.class);
    // The login button is both a field and a click target, so one lookup feeds castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new LoginClickListener(target, 0));
    // Cast to UserAgreementView; a layout with another view type at this id fails here.
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_tips_uav, "field 'userAgreement'", UserAgreementView.class);
    target.loginSms = Utils.findRequiredView(source, R.id.login_sms, "field 'loginSms'");
    view = Utils.findRequiredView(source, R.id.login_third_wx, "method 'onViewClicked'");
    viewThirdWx = view;
    view.setOnClickListener(new LoginClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.login_third_qq, "method 'onViewClicked'");
    viewThirdQq = view;
    view.setOnClickListener(new LoginClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.login_third_google, "method 'onViewClicked'");
    viewThirdGoogle = view;
    view.setOnClickListener(new LoginClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.login_account_login_tv, "method 'onViewClicked'");
    viewAccountLogin = view;
    view.setOnClickListener(new LoginClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.login_by_more, "method 'onViewClicked'");
    viewLoginByMore = view;
    view.setOnClickListener(new LoginClickListener(target, 5));
  }

  @Override
  public final void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.loginBtn = null;
    target.userAgreement = null;
    target.loginSms = null;

    // Listeners are cleared through the kept views, since among them only loginBtn is also a
    // fragment field.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewThirdWx.setOnClickListener(null);
    viewThirdWx = null;
    viewThirdQq.setOnClickListener(null);
    viewThirdQq = null;
    viewThirdGoogle.setOnClickListener(null);
    viewThirdGoogle = null;
    viewAccountLogin.setOnClickListener(null);
    viewAccountLogin = null;
    viewLoginByMore.setOnClickListener(null);
    viewLoginByMore = null;
  }
}
