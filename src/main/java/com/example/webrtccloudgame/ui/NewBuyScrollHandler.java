/*
 * Handles carousel, dialog and price callbacks for NewBuyFragment. The navigation and layout
 * methods act on productInfoRv exactly as in MallUpgradeScrollHandler. onNumChanged re-prices with
 * the new quantity, and onSubmitOrder passes three gates before asking the presenter to create an
 * order.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.ViewGroup;

import com.example.webrtccloudgame.adapter.DialogCallback;
import com.example.webrtccloudgame.adapter.ProductPagerListener;
import com.zalverio.telribex.R;

import app.account.PaymentPresenter;
import pricing.PriceShowListener;
import pay.AppServices;
import app.text.StringUtils;
import app.telribex.TelriBexUtils;
import app.telribex.Session;

public final class NewBuyScrollHandler implements ProductPagerListener, DialogCallback, PriceShowListener {
    public final NewBuyFragment fragment;

    @Override
    public void close() {
        for (int i = 0; i < this.fragment.productInfoRv.getChildCount(); i++) {
            if (this.fragment.productInfoRv.getChildAt(i) instanceof ViewGroup) {
                this.fragment.productInfoRv.getChildAt(i).requestLayout();
            }
        }
    }

    @Override
    public void next() {
        NewBuyFragment newBuyFragment = this.fragment;
        newBuyFragment.productInfoRv.smoothScrollToPosition(newBuyFragment.productInfoRv.getCurrentItem() + 1);
    }

    @Override
    public void onPageFirst() {
        NewBuyFragment newBuyFragment = this.fragment;
        // Moves two items forward, unclamped. onSplitClick goes two back and onPageLast one back,
        // so from item 2 onSplitClick targets 0.
        newBuyFragment.productInfoRv.smoothScrollToPosition(newBuyFragment.productInfoRv.getCurrentItem() + 2);
    }

    @Override
    public void onPageLast() {
        NewBuyFragment newBuyFragment = this.fragment;
        newBuyFragment.productInfoRv.smoothScrollToPosition(newBuyFragment.productInfoRv.getCurrentItem() - 1);
    }

    @Override
    public void onSplitClick() {
        NewBuyFragment newBuyFragment = this.fragment;
        newBuyFragment.productInfoRv.smoothScrollToPosition(newBuyFragment.productInfoRv.getCurrentItem() - 2);
    }

    @Override
    public void onConfirm() {
        this.fragment.productInfoRv.requestLayout();
        ViewGroup.LayoutParams layoutParams = this.fragment.productInfoRv.getLayoutParams();
        // -2 is WRAP_CONTENT; setLayoutParams requests another layout after the new height is set.
        layoutParams.height = -2;
        this.fragment.productInfoRv.setLayoutParams(layoutParams);
    }

    @Override
    public void onNumChanged(int i) {
        NewBuyFragment newBuyFragment = this.fragment;
        // Re-runs onRecharge with the currently selected recharge info and product id and the new
        // count i.
        newBuyFragment.onRecharge(newBuyFragment.selectedRechargeInfo, this.fragment.selectedProductId, i);
    }

    @Override
    public void onShowDetails() {
        this.fragment.detailLayout.setVisibility(0);
    }

    @Override
    public void onSubmitOrder() {
        // The gates are checked in order and the first failure stops the flow. No login opens
        // Login2Activity tagged "purchase_gate", RAM mode shows a use-main-account toast, and no
        // selected recharge shows a select-product toast.
        if (!Session.isLoggedIn()) {
            NewBuyFragment newBuyFragment = this.fragment;
            newBuyFragment.startActivity(new Intent(newBuyFragment.getContext(), Login2Activity.class).putExtra("analytics_login_source", "purchase_gate"));
        } else if (Session.isRamMode()) {
            NewBuyFragment newBuyFragment2 = this.fragment;
            // Toast length 0 is Toast.LENGTH_SHORT.
            TelriBexUtils.makeToast(newBuyFragment2.getContext(), this.fragment.getString(R.string.use_main_account_to_buy), 0).show();
        } else if (this.fragment.selectedRechargeInfo == null) {
            NewBuyFragment newBuyFragment3 = this.fragment;
            TelriBexUtils.makeToast(newBuyFragment3.getContext(), this.fragment.getString(R.string.slect_to_buy), 0).show();
        } else {
            // Per-order state is reset before the request: destroyed goes false and prePayInfo is
            // emptied.
            this.fragment.destroyed = false;
            this.fragment.prePayInfo = null;
            // The price dialog appears only outside WAP pay mode; the order is created either way.
            if (!TelriBexUtils.isWapPayMode()) {
                this.fragment.showPriceDialog(this.fragment.calPrice, false);
            }
            AppServices services = AppServices.getInstance();
            String name = this.fragment.selectedRechargeInfo.getName();
            String str = this.fragment.totalAmount;
            // The AppServices singleton gets the product name and total amount, and its orderNo is
            // cleared, before createOrder runs.
            services.productName = name;
            services.orderNo = null;
            // createOrder receives the product count as a string built from productNum, plus the
            // same totalAmount.
            services.amount = str;
            ((PaymentPresenter) this.fragment.presenter).createOrder(0, Session.username, Session.userToken, this.fragment.selectedProductId, "", this.fragment.selectedRechargeInfo.getDuration(), StringUtils.concat(new StringBuilder(), this.fragment.productNum, ""), this.fragment.totalAmount, "");
        }
    }

    public NewBuyScrollHandler(NewBuyFragment newBuyFragment) {
        this.fragment = newBuyFragment;
    }
}
