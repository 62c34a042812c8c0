package com.zalverio.telribex.view;

import app.codec.PacketCodec;
import app.telribex.Session;
import app.telribex.TelriBexUtils;

import com.zalverio.telribex.R;

/**
 * Applies a number typed in the quantity dialog to a PriceShowView, with the same limits as the
 * add and reduce buttons.
 */
public final class NumbersDialogListener implements NumberSelectListener {
    public final PriceShowView view;

    public NumbersDialogListener(PriceShowView view) {
        this.view = view;
    }

    @Override
    public void onNumberSelected(int number) {
        int maxNum = Session.maxPayNew <= 0 ? 50 : Session.maxPayNew;
        if (number > maxNum) {
            number = maxNum;
            String toastStr = String.format(PacketCodec.getString(view.getContext(), R.string.mall_buy_device_limit_1), maxNum);
            TelriBexUtils.showShortToast(view.getContext(), toastStr);
        }
        if (number < 1) {
            number = 1;
        }
        view.productNum = number;
        view.txtNum.setText(number + "");
        if (view.listener != null) {
            view.listener.onNumChanged(number);
        }
    }
}
