/*
 * Assigns ForgetActivity's input, send button and container from the layout tree and routes taps
 * on btn_send to onViewClicked(). The send view is kept so unbind can detach its listener. unbind
 * nulls all three fields and throws on a second call.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  public ForgetActivity target;

  public View sendView;

  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.inputText2 = Utils.findRequiredViewAsType(source, R.id.input_text2, "field 'inputText2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", LinearLayout.class);
    sendView = view;
    // The debouncing listener calls onViewClicked with no argument, because that method takes no
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // The container lookup comes after the listener, but all three fields are set before the
    // constructor returns.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Clearing target first makes repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText2 = null;
    target.btnSend = null;
    target.container = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
