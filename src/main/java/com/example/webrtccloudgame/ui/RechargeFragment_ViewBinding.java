/*
 * ButterKnife binder for RechargeFragment: the constructor finds each required view by id in the
 * inflated layout and stores it in the fragment's field. findRequiredViewAsType throws when an id
 * is missing or has the wrong type, so a layout without these views fails at bind time. unbind
 * nulls every field it set.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.PayDetailLayout;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PriceShowView;

public class RechargeFragment_ViewBinding implements Unbinder {
  public RechargeFragment target;

  public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the lookup fails.
    target.productList = Utils.findRequiredViewAsType(source, R.id.mall_product_rv, "field 'productList'", RecyclerView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.mall_product_tv, "field 'productTv'", TextView.class);
    target.priceShowView = Utils.findRequiredViewAsType(source, R.id.renew_pay_rl2, "field 'priceShowView'", PriceShowView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'detailLayout'", PayDetailLayout.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
  }

  @Override
  public final void unbind() {
    RechargeFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views makes the fragment's null checks in refreshViews and updatePrice treat the
    // view as gone.
    target.productList = null;
    target.productTv = null;
    target.priceShowView = null;
    target.detailLayout = null;
    target.llEvent = null;
    target.tvEvent = null;
    target.ivEnd = null;
  }
}
