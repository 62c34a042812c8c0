package app.contract;

import app.base.ServiceCallbacks;

/**
 * The purchase-records screen as PaymentListPresenter reports to it.
 */
public interface ResultCallback extends ServiceCallbacks {
    void onFailure(int code, String message);
}
