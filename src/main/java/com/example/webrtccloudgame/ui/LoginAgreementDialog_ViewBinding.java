/*
 * Connects a LoginAgreementDialog to its layout: it fills userAgreementView and installs click
 * listeners with indexes 0 and 1 on the confirm and cancel buttons. Both button views are kept so
 * unbind() can detach their listeners. unbind() works once; a second call throws
 * IllegalStateException.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.callback.LoginAgreementClickListener;

public class LoginAgreementDialog_ViewBinding implements Unbinder {
  public LoginAgreementDialog target;

  public View viewSubmitSure;

  public View viewSubmitCancel;

  public LoginAgreementDialog_ViewBinding(final LoginAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.userAgreementView = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'userAgreementView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_sure, "method 'onViewClicked'");
    viewSubmitSure = view;
    view.setOnClickListener(new LoginAgreementClickListener(target,0));
    view = Utils.findRequiredView(source, R.id.submit_cancel, "method 'onViewClicked'");
    viewSubmitCancel = view;
    view.setOnClickListener(new LoginAgreementClickListener(target,1));
  }

  @Override
  public final void unbind() {
    LoginAgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAgreementView = null;

    // The buttons are reached through the kept fields, not through the dialog, and each loses its
    // listener before being dropped.
    viewSubmitSure.setOnClickListener(null);
    viewSubmitSure = null;
    viewSubmitCancel.setOnClickListener(null);
    viewSubmitCancel = null;
  }
}
