/*
 * Fills the dialog's three @BindView fields from the inflated root and sets them back to null on
 * unbind. Each lookup throws if its id is missing, and the RecyclerView lookup also throws on a
 * view of another type. unbind works once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class HomeSubAccountBsDialog_ViewBinding implements Unbinder {
  public HomeSubAccountBsDialog target;

  public HomeSubAccountBsDialog_ViewBinding(HomeSubAccountBsDialog target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredView(source, R.id.btn_plugin_cancel, "field 'btnCancel'");
    target.btnSure = Utils.findRequiredView(source, R.id.btn_plugin_ok, "field 'btnSure'");
    target.rcvSubAccount = Utils.findRequiredViewAsType(source, R.id.rcv_sub_account, "field 'rcvSubAccount'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    HomeSubAccountBsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSure = null;
    target.rcvSubAccount = null;
  }
}
