/*
 * Butter Knife view binding for LoginPwdFragment. The constructor assigns eight fields from the
 * source view and attaches a LoginPwdClickListener with indices 0 to 7 to the eight clickable
 * views. The index order matches the id order in the fragment's @OnClick list, starting with the
 * login button at 0 and ending with the more-options view at 7. unbind nulls the fields, detaches
 * all eight listeners and throws if it is called again.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

import app.callback.LoginPwdClickListener;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  public LoginPwdFragment target;

  /**
   * These references outlive the fragment's fields during unbind, and three of them exist only
   * here.
   */
  public View viewLoginBtn;

  public View viewSmsLogin;

  public View viewHistory;

  public View viewThirdWx;

  public View viewThirdQq;

  public View viewThirdGoogle;

  public View viewForget;

  public View viewByMore;

  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'phoneText'", EditText.class);
    target.pwdText = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdText'", PwdEdiText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.login_sms, "field 'smsLoginBtn' and method 'onViewClicked'");
    // smsLoginBtn and historyBtn are declared as plain View, so no cast is needed.
    target.smsLoginBtn = view;
    viewSmsLogin = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 1));
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_tips_uav, "field 'userAgreement'", UserAgreementView.class);
    // loginPwd is bound without a click listener; initViews only hides it.
    target.loginPwd = Utils.findRequiredView(source, R.id.login_account_login_tv, "field 'loginPwd'");
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.login_record_list_rv, "field 'historyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.login_account_history_view, "field 'historyBtn' and method 'onViewClicked'");
    target.historyBtn = view;
    viewHistory = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 2));
    // The three third-party login views, the forget link and the more-options view have no
    // fragment field, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.login_third_wx, "method 'onViewClicked'");
    viewThirdWx = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.login_third_qq, "method 'onViewClicked'");
    viewThirdQq = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.login_third_google, "method 'onViewClicked'");
    viewThirdGoogle = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 5));
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'onViewClicked'");
    viewForget = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 6));
    view = Utils.findRequiredView(source, R.id.login_by_more, "method 'onViewClicked'");
    viewByMore = view;
    view.setOnClickListener(new LoginPwdClickListener(target, 7));
  }

  @Override
  public final void unbind() {
    LoginPwdFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a repeated unbind throw before any listener is touched.
    this.target = null;

    target.phoneText = null;
    target.pwdText = null;
    target.loginBtn = null;
    target.smsLoginBtn = null;
    target.userAgreement = null;
    target.loginPwd = null;
    target.historyRv = null;
    target.historyBtn = null;

    // The listeners are detached through the saved views because several of them have no fragment
    // field to reach them by.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewSmsLogin.setOnClickListener(null);
    viewSmsLogin = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewThirdWx.setOnClickListener(null);
    viewThirdWx = null;
    viewThirdQq.setOnClickListener(null);
    viewThirdQq = null;
    viewThirdGoogle.setOnClickListener(null);
    viewThirdGoogle = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewByMore.setOnClickListener(null);
    viewByMore = null;
  }
}
