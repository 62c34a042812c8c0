/*
 * Finds ChangePhoneDialog's text views and radio buttons in the inflated layout and assigns them
 * to its public fields. It also hooks the confirm and cancel views to click listeners indexed 0
 * and 1. unbind undoes this once by clearing the fields, detaching both listeners and dropping the
 * views.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.ChangePhoneDialogClickListener;

public class ChangePhoneDialog_ViewBinding implements Unbinder {
  public ChangePhoneDialog target;

  public View view2131297372;

  public View view2131297361;

  public ChangePhoneDialog_ViewBinding(ChangePhoneDialog target, View source) {
    this.target = target;

    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    View view;
    // sub_sure_tv is both a field (sureBtn) and a click target, so it is fetched as a plain View,
    // cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.sub_sure_tv, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sub_sure_tv, "field 'sureBtn'", TextView.class);
    view2131297372 = view;
    view.setOnClickListener(new ChangePhoneDialogClickListener(target, 0));
    target.rbSave = Utils.findRequiredViewAsType(source, R.id.rb_save, "field 'rbSave'", RadioButton.class);
    target.rbUnSave = Utils.findRequiredViewAsType(source, R.id.rv_un_save, "field 'rbUnSave'", RadioButton.class);
    // The cancel view has no field on the dialog; it is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.sub_cancel_tv, "method 'onClick'");
    view2131297361 = view;
    view.setOnClickListener(new ChangePhoneDialogClickListener(target, 1));
  }

  @Override
  public void unbind() {
    ChangePhoneDialog target = this.target;
    // Guards against a second unbind; target is cleared right after, so the guard trips on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.titleTv = null;
    target.sureBtn = null;
    target.rbSave = null;
    target.rbUnSave = null;

    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
  }
}
