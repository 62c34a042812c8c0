/*
 * Binds MallUpgradeFragment's view fields from the inflated layout: the constructor looks up each
 * required view and stores it on the fragment, and unbind sets those fields back to null. The pay
 * button also gets its click listener here and loses it in unbind.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class MallUpgradeFragment_ViewBinding implements Unbinder {
  public MallUpgradeFragment target;

  public View payNextView;

  public MallUpgradeFragment_ViewBinding(final MallUpgradeFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the view is missing from the layout.
    target.payLayoutRl = Utils.findRequiredViewAsType(source, R.id.pay_layout_rl, "field 'payLayoutRl'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.upgradeSelectActv = Utils.findRequiredViewAsType(source, R.id.device_select_num_actv, "field 'upgradeSelectActv'", AppCompatTextView.class);
    target.productInfoRv = Utils.findRequiredViewAsType(source, R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    // One lookup serves both the tvPay field and the click listener, so the view is cast
    // separately and also kept in payNextView.
    View view = Utils.findRequiredView(source, R.id.device_pay_next_actv, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.device_pay_next_actv, "field 'tvPay'", AppCompatTextView.class);
    payNextView = view;
    view.setOnClickListener(new DialogClickDispatcher(target, 10));
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyNewBuyBtn = Utils.findRequiredView(source, R.id.empty_newbuy, "field 'emptyNewBuyBtn'");
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parent'", DeviceSelectionView.class);
  }

  @Override
  public final void unbind() {
    MallUpgradeFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayoutRl = null;
    target.tvEmpty = null;
    target.upgradeSelectActv = null;
    target.productInfoRv = null;
    target.arcView = null;
    target.tvPay = null;
    target.emptyView = null;
    target.emptyNewBuyBtn = null;
    target.parent = null;

    // payNextView is kept by the constructor so that this listener can be removed here.
    payNextView.setOnClickListener(null);
    payNextView = null;
  }
}
