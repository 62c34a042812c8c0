/*
 * Attaches click listeners indexed 0 and 1 to CpProgressDialog's confirm and cancel views and
 * keeps both views so unbind can detach them. The dialog looks up its other views itself, so
 * unbind clears no dialog fields.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.CpProgressDialogClickListener;

public class CpProgressDialog_ViewBinding implements Unbinder {
  public CpProgressDialog target;

  public View view2131297371;

  public View view2131297360;

  public CpProgressDialog_ViewBinding(CpProgressDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sub_sure, "method 'onViewClicked'");
    view2131297371 = view;
    view.setOnClickListener(new CpProgressDialogClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
    view2131297360 = view;
    view.setOnClickListener(new CpProgressDialogClickListener(target, 1));
  }

  @Override
  public void unbind() {
    // Throws on a second call, since target is set to null just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
  }
}
