/*
 * Binds RenewLogoutFragment's views and its two count buttons by id through ButterKnife, and
 * releases them again in unbind.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.view.NoScrollViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.ProductCircleNavigator;

import app.callback.RenewLogoutClickListener;

/**
 * 续费Fragment_ViewBinding.
 */
public class RenewLogoutFragment_ViewBinding implements Unbinder {
    /**
     * The target.
     */
    public RenewLogoutFragment target;

    /**
     * The view.
     */
    public View num_add;

    /**
     * The view2.
     */
    public View num_reduce;

    /**
     * Instantiates a new renew logout fragment view binding.
     *
     * @param target the target
     * @param source the source
     */
    public RenewLogoutFragment_ViewBinding(RenewLogoutFragment target, View source) {
        // Each findRequired call throws if the layout lacks the id. The description string names
        // the field or method in that error.
        this.target = target;
        target.btnRecharge = Utils.findRequiredViewAsType(source,
                R.id.mall_pay_acb, "field 'btnRecharge'", AppCompatTextView.class);
        target.txtShowPrice = Utils.findRequiredViewAsType(source,
                R.id.mall_price_tv, "field 'txtShowPrice'", TextView.class);
        target.txtNum = Utils.findRequiredViewAsType(source,
                R.id.nums, "field 'txtNum'", TextView.class);
        target.productInfoRv = Utils.findRequiredViewAsType(source,
                R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
        target.indicator = Utils.findRequiredViewAsType(source,
                R.id.product_info_indicator, "field 'indicator'", ProductCircleNavigator.class);
        target.productDetailVp = Utils.findRequiredViewAsType(source,
                R.id.product_detail_vp, "field 'productDetailVp'", NoScrollViewPager.class);
        View view = Utils.findRequiredView(source, R.id.num_add, "method 'onViewClicked'");
        num_add = view;
        // The count buttons get RenewLogoutClickListener with indexes 0 and 1. The views are kept
        // in fields so unbind can detach their listeners.
        view.setOnClickListener(new RenewLogoutClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.num_reduce, "method 'onViewClicked'");
        num_reduce = view;
        view.setOnClickListener(new RenewLogoutClickListener(target, 1));
    }

    /* (non-Javadoc)
     * @see butterknife.Unbinder#unbind()
     */
    @Override
    public final void unbind() {
        RenewLogoutFragment renewLogoutFragment = target;
        // A second unbind throws IllegalStateException, because target is already null. Otherwise
        // target is cleared first, then every bound field on the fragment is nulled and both click
        // listeners are removed, so the fragment's views must not be used afterwards.
        if (renewLogoutFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            renewLogoutFragment.btnRecharge = null;
            renewLogoutFragment.txtShowPrice = null;
            renewLogoutFragment.txtNum = null;
            renewLogoutFragment.productInfoRv = null;
            renewLogoutFragment.indicator = null;
            renewLogoutFragment.productDetailVp = null;
            num_add.setOnClickListener(null);
            num_add = null;
            num_reduce.setOnClickListener(null);
            num_reduce = null;
            return;
        }
    }
}
