/*
 * Binds PayResultFragment's six display views and attaches click listeners to its back button,
 * background and confirm button. Those three views are kept so unbind can detach the listeners.
 * Every lookup is required and throws IllegalStateException naming the field or method if the view
 * is absent.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.PayResultClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class PayResultFragment_ViewBinding implements Unbinder {
    public PayResultFragment target;
    /**
     * Kept only so unbind can remove the listeners; the display views are stored on the target.
     */
    public View backView;
    public View bgView;
    public View sureView;

    public PayResultFragment_ViewBinding(PayResultFragment target, View source) {
        this.target = target;

        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.payResultInfo = Utils.findRequiredViewAsType(source, R.id.product_pay_result_text, "field 'payResultInfo'", TextView.class);
        target.llPayResult = Utils.findRequiredView(source, R.id.ll_pay_result, "field 'llPayResult'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.product_pay_result, "field 'imageView'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Each listener receives the fragment and an index: 0 for back, 1 for the background and 2
        // for confirm.
        view.setOnClickListener(new PayResultClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
        bgView = view;
        view.setOnClickListener(new PayResultClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new PayResultClickListener(target, 2));
    }

    @Override
    public final void unbind() {
        PayResultFragment target = this.target;
        // target is cleared before anything else, so a second call throws here rather than
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productPrice = null;
        target.tvName = null;
        target.tvType = null;
        target.payResultInfo = null;
        target.llPayResult = null;
        target.imageView = null;

        // The listeners are removed before the references are dropped, because afterwards the
        // views could no longer be reached.
        backView.setOnClickListener(null);
        backView = null;
        bgView.setOnClickListener(null);
        bgView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
