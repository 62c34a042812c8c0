/*
 * Binds PriceShowView's fields to views in its layout and routes taps on five of those views to
 * PriceClickListener instances, each tagged with an index. Required lookups throw if their view is
 * missing, while the detail text views and the loading spinner are optional and may be left null.
 * unbind clears the fields and listeners so the views no longer reference the target, and a second
 * unbind throws.
 */
package com.zalverio.telribex.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.ProgressView;
import com.zalverio.telribex.R;

import widget.PriceClickListener;

public class PriceShowView_ViewBinding implements Unbinder {
    public PriceShowView target;

    public View viewReduce;
    public View viewPay;
    public View viewNums;
    public View viewDetails;
    public View viewAdd;

    public PriceShowView_ViewBinding(PriceShowView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent; the message string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.mall_pay_acb, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.mall_pay_acb, "field 'btnRecharge'", AppCompatTextView.class);
        viewPay = view;
        // The indices are 0 for pay, 1 for details, 2 for the count, 3 for add and 4 for reduce.
        view.setOnClickListener(new PriceClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.mall_show_details, "field 'llDetail' and method 'onViewClicked'");
        target.llDetail = Utils.castView(view, R.id.mall_show_details, "field 'llDetail'", LinearLayout.class);
        viewDetails = view;
        view.setOnClickListener(new PriceClickListener(target, 1));
        // The detail lines are optional, which is why setDeduct checks both for null.
        target.tvTop = Utils.findOptionalViewAsType(source, R.id.tv_detail_top, "field 'tvTop'", TextView.class);
        target.tvBottom = Utils.findOptionalViewAsType(source, R.id.tv_detail_bottom, "field 'tvBottom'", TextView.class);
        target.txtShowPrice = Utils.findRequiredViewAsType(source, R.id.mall_price_tv, "field 'txtShowPrice'", TextView.class);
        target.numLayout = Utils.findRequiredViewAsType(source, R.id.num_change_ll, "field 'numLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.nums, "field 'txtNum' and method 'onViewClicked'");
        target.txtNum = Utils.castView(view, R.id.nums, "field 'txtNum'", TextView.class);
        viewNums = view;
        view.setOnClickListener(new PriceClickListener(target, 2));
        // The spinner is optional, which is why setPriceLoading checks it for null.
        target.priceLoading = Utils.findOptionalViewAsType(source, R.id.mall_price_loading, "field 'priceLoading'", ProgressView.class);
        viewAdd = Utils.findRequiredView(source, R.id.num_add, "method 'onViewClicked'");
        viewAdd.setOnClickListener(new PriceClickListener(target, 3));
        viewReduce = Utils.findRequiredView(source, R.id.num_reduce, "method 'onViewClicked'");
        viewReduce.setOnClickListener(new PriceClickListener(target, 4));
    }

    @Override
    public final void unbind() {
        PriceShowView target = this.target;
        if (target == null) {
            // Each binding can be cleared once; PriceShowView makes a new binding on every attach.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnRecharge = null;
        target.llDetail = null;
        target.tvTop = null;
        target.tvBottom = null;
        target.txtShowPrice = null;
        target.numLayout = null;
        target.txtNum = null;
        target.priceLoading = null;
        // Removing the listeners stops the views from keeping the target reachable after
        // unbinding.
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewDetails.setOnClickListener(null);
        viewDetails = null;
        viewNums.setOnClickListener(null);
        viewNums = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewReduce.setOnClickListener(null);
        viewReduce = null;
    }
}
