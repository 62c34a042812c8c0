/*
 * ButterKnife binder for RenameDialog: it binds the text field and title, and attaches a
 * RenameDialogClickListener to the cancel and confirm buttons, built with the dialog and the
 * indexes 0 and 1. It keeps both button views so unbind can detach their listeners and clear the
 * dialog's fields.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.callback.RenameDialogClickListener;

public class RenameDialog_ViewBinding implements Unbinder {
  public RenameDialog target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  public View submitCancelView;

  public View submitSureView;

  public RenameDialog_ViewBinding(final RenameDialog target, View source) {
    this.target = target;

    View view;
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textInputLayout'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_cancel, "method 'onViewClicked'");
    submitCancelView = view;
    view.setOnClickListener(new RenameDialogClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.submit_sure, "method 'onViewClicked'");
    submitSureView = view;
    view.setOnClickListener(new RenameDialogClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    RenameDialog target = this.target;
    // A repeated unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.tvTitle = null;

    // Removing the listeners drops the buttons' references to the dialog, so clicks after
    // unbinding do nothing.
    submitCancelView.setOnClickListener(null);
    submitCancelView = null;
    submitSureView.setOnClickListener(null);
    submitSureView = null;
  }
}
