/*
 * Binds the eight views of NewBuyFragment's layout into that fragment's fields when constructed,
 * and clears them again in unbind. The constructor looks up each view by resource id in the given
 * root view. ButterKnife's required lookups throw IllegalStateException naming the quoted field
 * when a view is missing or, for the typed lookups, is not of the expected class.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.ProductTagView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.FloatViewPager;
import com.zalverio.telribex.view.PriceShowView;
import com.zalverio.telribex.view.ProductCircleNavigator;

public class NewBuyFragment_ViewBinding implements Unbinder {
    public NewBuyFragment target;

    public NewBuyFragment_ViewBinding(NewBuyFragment target, View source) {
        this.target = target;

        target.priceShowView = Utils.findRequiredViewAsType(source, R.id.mall_price_psv, "field 'priceShowView'", PriceShowView.class);
        target.customContainer = Utils.findRequiredViewAsType(source, R.id.custom_container, "field 'customContainer'", ProductTagView.class);
        target.productInfoRv = Utils.findRequiredViewAsType(source, R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.product_info_indicator, "field 'indicator'", ProductCircleNavigator.class);
        target.productDetailVp = Utils.findRequiredViewAsType(source, R.id.product_detail_vp, "field 'productDetailVp'", FloatViewPager.class);
        // arcViewLine is looked up without a type check, so a view of any kind satisfies it.
        target.arcViewLine = Utils.findRequiredView(source, R.id.arc_view_line, "field 'arcViewLine'");
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'detailLayout'", PayDetailLayout.class);
        target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    }

    @Override
    public final void unbind() {
        NewBuyFragment target = this.target;
        // this.target is cleared before the fields, so a second unbind call fails this check and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceShowView = null;
        target.customContainer = null;
        target.productInfoRv = null;
        target.indicator = null;
        target.productDetailVp = null;
        target.arcViewLine = null;
        target.detailLayout = null;
        target.arcView = null;
    }
}
