/*
 * Binds VerifyFragment's btnLogin and attaches a click listener that shows a short "login" toast.
 * No method on the fragment is called. The button view is kept so unbind can detach the listener
 * after clearing the field. unbind throws if called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class VerifyFragment_ViewBinding implements Unbinder {
  public VerifyFragment target;

  public View loginView;

  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The context is taken from the fragment at click time, not when binding runs.
        Toast.makeText(target.getContext(),"login",Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyFragment target = this.target;
    // target is cleared first, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
