/*
 * Binds GroupAddDialog to its layout. It finds the text field and submit button into the dialog's
 * fields, and sets a GroupAddClickListener with index 0 on submit and 1 on cancel. unbind clears
 * the fields and listeners, and throws if it is called a second time.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.callback.GroupAddClickListener;

import com.zalverio.telribex.R;

public class GroupAddDialog_ViewBinding implements Unbinder {
  public GroupAddDialog target;

  public View viewSubmitCancel;

  public View viewSubmitSure;

  public GroupAddDialog_ViewBinding(final GroupAddDialog target, View source) {
    this.target = target;

    View view;
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textInputLayout'", EditText.class);
    // findRequiredView throws when an id is missing, so both buttons and the text field must exist
    // in the layout given as source.
    view = Utils.findRequiredView(source, R.id.submit_sure, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = Utils.castView(view, R.id.submit_sure, "field 'applyBtn'", TextView.class);
    viewSubmitSure = view;
    view.setOnClickListener(new GroupAddClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.submit_cancel, "method 'onViewClicked'");
    viewSubmitCancel = view;
    view.setOnClickListener(new GroupAddClickListener(target, 1));
  }

  @Override
  public void unbind() {
    GroupAddDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.applyBtn = null;

    viewSubmitSure.setOnClickListener(null);
    viewSubmitSure = null;
    viewSubmitCancel.setOnClickListener(null);
    viewSubmitCancel = null;
  }
}
