/*
 * Connects DeviceGroupManagerActivity's annotated fields to the views in its layout. Clicks on the
 * add-group title text go to a DialogClickDispatcher with index 3. Each lookup fails if its id is
 * missing. unbind clears the fields and that listener, and only one call is allowed.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class DeviceGroupManagerActivity_ViewBinding implements Unbinder {
  public DeviceGroupManagerActivity target;

  public View tvFunctionView;

  public DeviceGroupManagerActivity_ViewBinding(final DeviceGroupManagerActivity target,
      View source) {
    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tv_title_function is both a field and a click source, so it is found once, cast to TextView,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_function, "field 'tvFunction' and method 'onViewClicked'");
    target.tvFunction = Utils.castView(view, R.id.tv_title_function, "field 'tvFunction'", TextView.class);
    tvFunctionView = view;
    view.setOnClickListener(new DialogClickDispatcher(target, 3));
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The names cross over: rcvHide gets device_group_rv and deviceGroupRv gets margin_rv.
    target.rcvHide = Utils.findRequiredViewAsType(source, R.id.device_group_rv, "field 'rcvHide'", RecyclerView.class);
    target.deviceGroupRv = Utils.findRequiredViewAsType(source, R.id.margin_rv, "field 'deviceGroupRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceGroupManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvTitle = null;
    target.tvFunction = null;
    target.ivBack = null;
    target.rcvHide = null;
    target.deviceGroupRv = null;

    // Removing the listener releases the DialogClickDispatcher, which holds the activity.
    tvFunctionView.setOnClickListener(null);
    tvFunctionView = null;
  }
}
