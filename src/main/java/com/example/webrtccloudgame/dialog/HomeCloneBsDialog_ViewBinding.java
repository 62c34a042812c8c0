/*
 * Binds a HomeCloneBsDialog's views from its inflated root and wires four clickable views to
 * HomeCloneClickListener instances. The constructor looks up each required view by id and stores
 * six of them in the dialog's fields. It keeps the four clickable views in its own fields so that
 * unbind can later detach their listeners. unbind works once: it clears the dialog's fields,
 * removes every click listener it set and drops its own references.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.HomeCloneClickListener;

public class HomeCloneBsDialog_ViewBinding implements Unbinder {
  public HomeCloneBsDialog target;

  public View viewSelector;

  public View viewTips;

  public View viewPluginOk;

  public View viewPluginCancel;

  public HomeCloneBsDialog_ViewBinding(HomeCloneBsDialog target, View source) {
    this.target = target;

    View view;
    target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.clone_list_rv, "field 'mDeviceListRv'", RecyclerView.class);
    target.cloneDetails = Utils.findRequiredViewAsType(source, R.id.clone_details_tv, "field 'cloneDetails'", TextView.class);
    target.tipsLayout = Utils.findRequiredView(source, R.id.clone_tips_layout, "field 'tipsLayout'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // This view is both a dialog field and a click target, so it is stored in target.selector and
    // in viewSelector.
    view = Utils.findRequiredView(source, R.id.ll_selector, "field 'selector' and method 'onViewClicked'");
    target.selector = view;
    viewSelector = view;
    // Each of the four listeners gets the dialog plus a distinct number, 0 to 3, so the clicks can
    // be told apart.
    view.setOnClickListener(new HomeCloneClickListener(target, 0));
    target.cb = Utils.findRequiredView(source, R.id.iv_cb, "field 'cb'");
    view = Utils.findRequiredView(source, R.id.btn_plugin_ok, "method 'onViewClicked'");
    viewPluginOk = view;
    view.setOnClickListener(new HomeCloneClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClicked'");
    viewTips = view;
    view.setOnClickListener(new HomeCloneClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.btn_plugin_cancel, "method 'onViewClicked'");
    viewPluginCancel = view;
    view.setOnClickListener(new HomeCloneClickListener(target, 3));
  }

  @Override
  public final void unbind() {
    HomeCloneBsDialog target = this.target;
    // A second call finds target already null and throws here, so the cleanup below runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceListRv = null;
    target.cloneDetails = null;
    target.tipsLayout = null;
    target.tvTips = null;
    target.selector = null;
    target.cb = null;

    // Listeners are removed before the references are dropped, while the views are still
    // reachable.
    viewSelector.setOnClickListener(null);
    viewSelector = null;
    viewPluginOk.setOnClickListener(null);
    viewPluginOk = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewPluginCancel.setOnClickListener(null);
    viewPluginCancel = null;
  }
}
