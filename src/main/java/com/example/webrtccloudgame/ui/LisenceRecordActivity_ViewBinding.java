/*
 * Binds five view fields of LisenceRecordActivity to views under a root view and clears them on
 * unbind, which may run only once per instance.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class LisenceRecordActivity_ViewBinding implements Unbinder {
  public LisenceRecordActivity target;

  public LisenceRecordActivity_ViewBinding(LisenceRecordActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcvResult = Utils.findRequiredViewAsType(source, R.id.rcv_result, "field 'rcvResult'", RecyclerView.class);
    // emptyView is looked up as a plain View, so any view type at empty_view is accepted, but it
    // still must exist.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public final void unbind() {
    LisenceRecordActivity target = this.target;
    // target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rcvResult = null;
    target.emptyView = null;
    target.tvEmpty = null;
  }
}
