/*
 * Connects DeviceCloneActivity's annotated fields to the views in its layout. It routes clicks on
 * the tips overlay, the clone button and the tips link to DeviceCloneClickListener with indices 0,
 * 1 and 2. Each lookup in the constructor fails if its id is missing. unbind clears the activity's
 * fields and these listeners, and only one call is allowed.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.callback.DeviceCloneClickListener;

public class DeviceCloneActivity_ViewBinding implements Unbinder {
  public DeviceCloneActivity target;

  public View tipsLayoutView;

  public View clickMbView;

  public View tipsView;

  public DeviceCloneActivity_ViewBinding(final DeviceCloneActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.clone_list_rv, "field 'mDeviceListRv'", RecyclerView.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.cloneDetails = Utils.findRequiredViewAsType(source, R.id.clone_details_tv, "field 'cloneDetails'", TextView.class);
    View view;
    // The tips overlay is both a bound field and a click source, so it is found once, cast to
    // RelativeLayout, and kept in tipsLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.clone_tips_layout, "field 'tipsLayout' and method 'onViewClicked'");
    target.tipsLayout = Utils.castView(view, R.id.clone_tips_layout, "field 'tipsLayout'", RelativeLayout.class);
    tipsLayoutView = view;
    view.setOnClickListener(new DeviceCloneClickListener(target, 0));
    // The clone button and the tips link have no field on the activity; only their views are kept
    // here so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.clone_mb, "method 'onViewClicked'");
    clickMbView = view;
    view.setOnClickListener(new DeviceCloneClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.clone_tips, "method 'onViewClicked'");
    tipsView = view;
    view.setOnClickListener(new DeviceCloneClickListener(target, 2));
  }

  @Override
  public void unbind() {
    DeviceCloneActivity target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDeviceListRv = null;
    target.toolbarTitleTv = null;
    target.cloneDetails = null;
    target.tipsLayout = null;

    // Clearing the listeners drops the DeviceCloneClickListener instances, each of which holds the
    // activity.
    tipsLayoutView.setOnClickListener(null);
    tipsLayoutView = null;
    clickMbView.setOnClickListener(null);
    clickMbView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
