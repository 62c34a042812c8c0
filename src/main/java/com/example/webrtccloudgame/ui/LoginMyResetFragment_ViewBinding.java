/*
 * Butter Knife view binding for LoginMyResetFragment. The constructor looks up each required view
 * in the source view, assigns it to the matching fragment field, and attaches a
 * LoginMyResetClickListener to the back icon, the SMS send button and the confirm button. unbind
 * reverses this by clearing the fragment fields and detaching the listeners, and it may succeed
 * only once per binding.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

import app.callback.LoginMyResetClickListener;

public class LoginMyResetFragment_ViewBinding implements Unbinder {
  public LoginMyResetFragment target;

  /**
   * The clickable views are also kept here, so unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  public View viewIvBack;

  public View viewTvSms;

  public View viewRebindSure;

  public LoginMyResetFragment_ViewBinding(final LoginMyResetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each clickable view gets its own listener instance with a distinct index: 0 here, 1 for the
    // SMS button and 2 for the confirm button.
    view.setOnClickListener(new LoginMyResetClickListener(target, 0));
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rebindOldPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_phone_uet, "field 'rebindOldPhoneEt'", UsernameEdiText.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.rebind_old_code_uet, "field 'smsCode'", UsernameEdiText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.rebind_new_phone_uet, "field 'password1'", UsernameEdiText.class);
    view = Utils.findRequiredView(source, R.id.rebind_send_old_btn, "field 'tvSms' and method 'onViewClicked'");
    target.tvSms = Utils.castView(view, R.id.rebind_send_old_btn, "field 'tvSms'", TextView.class);
    viewTvSms = view;
    view.setOnClickListener(new LoginMyResetClickListener(target, 1));
    // The confirm button has no field on the fragment, so viewRebindSure is the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.rebind_sure_mb, "method 'onViewClicked'");
    viewRebindSure = view;
    view.setOnClickListener(new LoginMyResetClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    // Nulling this.target before clearing anything makes a second unbind call throw instead of
    // touching views that are already released.
    LoginMyResetFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rebindOldPhoneEt = null;
    target.smsCode = null;
    target.password1 = null;
    target.tvSms = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSms.setOnClickListener(null);
    viewTvSms = null;
    viewRebindSure.setOnClickListener(null);
    viewRebindSure = null;
  }
}
