/*
 * Requires a view with the cancel-button id under the root; findRequiredView throws if that id is
 * missing. unbind throws IllegalStateException on every call.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class HomeGroupSwitchBsDialog_ViewBinding implements Unbinder {
  public HomeGroupSwitchBsDialog_ViewBinding(final HomeGroupSwitchBsDialog view, View root) {
    Utils.findRequiredView(root, R.id.btn_plugin_cancel, "field 'btnCancel'");
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
