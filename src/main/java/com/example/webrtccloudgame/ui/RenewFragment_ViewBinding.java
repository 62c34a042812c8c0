/*
 * Binds RenewFragment's annotated fields to views in the inflated layout, using ButterKnife's
 * required lookups, which throw if an id is missing or has the wrong type. unbind nulls the same
 * fields and detaches the pay button's click listener, so it may run only once per binding.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class RenewFragment_ViewBinding implements Unbinder {
    public RenewFragment target;
    public View payNextView;

    public RenewFragment_ViewBinding(RenewFragment renewFragment, View view) {
        this.target = renewFragment;
        renewFragment.productInfoRv = (DiscreteScrollView) Utils.findRequiredViewAsType(view, R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
        renewFragment.parent = (DeviceSelectionView) Utils.findRequiredViewAsType(view, R.id.parent_view, "field 'parent'", DeviceSelectionView.class);
        // One lookup serves both the tvPay field and the click handler. The view is also kept in
        // payNextView so unbind can remove its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.device_pay_next_actv, "field 'tvPay' and method 'onViewClicked'");
        renewFragment.tvPay = (AppCompatTextView) Utils.castView(findRequiredView, R.id.device_pay_next_actv, "field 'tvPay'", AppCompatTextView.class);
        this.payNextView = findRequiredView;
        // Clicks go through DialogClickDispatcher with the fragment and code 11 rather than
        // directly to onViewClicked.
        findRequiredView.setOnClickListener(new DialogClickDispatcher(renewFragment, 11));
        renewFragment.emptyView = Utils.findRequiredView(view, R.id.empty_view, "field 'emptyView'");
        renewFragment.emptyNewBuyBtn = Utils.findRequiredView(view, R.id.empty_newbuy, "field 'emptyNewBuyBtn'");
        renewFragment.arcView = (ArcView) Utils.findRequiredViewAsType(view, R.id.arc_view, "field 'arcView'", ArcView.class);
        renewFragment.llEvent = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
        renewFragment.tvEvent = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_event, "field 'tvEvent'", TextView.class);
        renewFragment.ivEnd = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
        renewFragment.deviceSelectNumActv = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.device_select_num_actv, "field 'deviceSelectNumActv'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        RenewFragment renewFragment = this.target;
        // A cleared target marks bindings as already released, so a second unbind fails loudly
        // instead of silently running again.
        if (renewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        renewFragment.productInfoRv = null;
        renewFragment.parent = null;
        renewFragment.tvPay = null;
        renewFragment.emptyView = null;
        renewFragment.emptyNewBuyBtn = null;
        renewFragment.arcView = null;
        renewFragment.llEvent = null;
        renewFragment.tvEvent = null;
        renewFragment.ivEnd = null;
        renewFragment.deviceSelectNumActv = null;
        // Removing the listener stops the detached button from holding a reference to the fragment
        // through its dispatcher.
        this.payNextView.setOnClickListener(null);
        this.payNextView = null;
    }
}
