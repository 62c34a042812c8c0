package app.account;

import app.telribex.Session;
import app.telribex.TelriBexUtils;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.NetResponse;

import contract.DeviceView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The getpayment answer of PaymentPresenter.fetchPayment: the price of the order the server has
 * made, which the screen shows in its pay dialog. There the user chooses WeChat Pay or Alipay, and
 * the dialog's pay button pays the order (PaymentPresenter.payOrder).
 */
public final class PaymentOrderCallback implements Observer<Object> {
    public final PaymentPresenter presenter;
    public final int orderType;
    public final String username;
    public final String token;
    public final String orderId;
    public final String nonce;

    public PaymentOrderCallback(PaymentPresenter presenter, int orderType, String username, String token, String orderId, String nonce) {
        this.presenter = presenter;
        this.orderType = orderType;
        this.username = username;
        this.token = token;
        this.orderId = orderId;
        this.nonce = nonce;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (presenter.hasCallback()) presenter.callback.showLoading();
    }

    @Override
    public void onNext(Object value) {
        if (!presenter.hasCallback()) return;
        NetResponse response = (NetResponse) value;
        int rc = response.getRc();
        presenter.callback.hideLoading();
        if (rc == 0) {
            ((DeviceView) presenter.callback).showPayDialog((CalPrice) response.getData());
            return;
        }
        if (rc == -37) {
            Session.logout(2);
        } else if (rc == -36) {
            Session.logout(1);
        }
        presenter.callback.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
    }

    @Override
    public void onError(Throwable e) {
        if (!presenter.hasCallback()) return;
        presenter.callback.hideLoading();
        presenter.callback.onError(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
