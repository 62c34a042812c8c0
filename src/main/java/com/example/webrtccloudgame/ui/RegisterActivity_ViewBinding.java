/*
 * Binds RegisterActivity's two inputs, next button and container from the layout tree. It routes
 * taps on btn_next to the no-argument onViewClicked. The next view is kept so unbind can remove
 * its listener after nulling the fields. unbind throws if bindings were already cleared.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zalverio.telribex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  public View nextView;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.inputText1 = Utils.findRequiredViewAsType(source, R.id.input_text1, "field 'inputText1'", TextInputLayout.class);
    target.inputText2 = Utils.findRequiredViewAsType(source, R.id.input_text2, "field 'inputText2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", LinearLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // No view is passed, since the target method takes none.
        target.onViewClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading and clearing target first guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText1 = null;
    target.inputText2 = null;
    target.btnNext = null;
    target.container = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
