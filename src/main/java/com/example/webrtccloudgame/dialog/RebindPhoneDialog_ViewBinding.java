/*
 * Looks up the view with the back-button id and casts it to ImageView. findRequiredView throws if
 * the id is missing, and castView throws if the view has another type. unbind throws
 * IllegalStateException on every call.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class RebindPhoneDialog_ViewBinding implements Unbinder {
  public RebindPhoneDialog_ViewBinding(final RebindPhoneDialog view, View root) {
    ImageView ivBack = Utils.castView(Utils.findRequiredView(root, R.id.iv_back,
        "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
