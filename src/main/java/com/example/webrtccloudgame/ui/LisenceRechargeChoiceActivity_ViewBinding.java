/*
 * Binds the five view fields of LisenceRechargeChoiceActivity, including the DeviceSelectionView
 * and the tab RecyclerView, to views under a root view. unbind clears them again and may run once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.zalverio.telribex.R;

public class LisenceRechargeChoiceActivity_ViewBinding implements Unbinder {
  public LisenceRechargeChoiceActivity target;

  public LisenceRechargeChoiceActivity_ViewBinding(LisenceRechargeChoiceActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // The view at mall_product_rv must be a DeviceSelectionView, or the required lookup throws
    // IllegalStateException.
    target.productRcv = Utils.findRequiredViewAsType(source, R.id.mall_product_rv, "field 'productRcv'", DeviceSelectionView.class);
    target.productTabRcv = Utils.findRequiredViewAsType(source, R.id.mall_product_tab, "field 'productTabRcv'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    LisenceRechargeChoiceActivity target = this.target;
    // Nulling target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvSure = null;
    target.productRcv = null;
    target.productTabRcv = null;
  }
}
