package app.account;

import app.telribex.Session;
import app.telribex.TelriBexUtils;
import contract.DeviceView;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The paynow answer of PaymentPresenter.payNow: what the chosen pay type needs to start paying.
 * The screen gets it through onPrePayInfo and starts WeChat or Alipay (TelriBexUtils.launchPay);
 * whether the order was paid is only known from payresult.php afterwards.
 */
public final class PrePayCallback implements Observer<Object> {
    public final PaymentPresenter presenter;
    public final String payType;
    public final int orderType;
    public final String username;
    public final String token;
    public final String orderId;
    public final String nonce;
    public final String tradeType;

    public PrePayCallback(PaymentPresenter presenter, String payType, int orderType, String username, String token, String orderId, String nonce, String tradeType) {
        this.presenter = presenter;
        this.payType = payType;
        this.orderType = orderType;
        this.username = username;
        this.token = token;
        this.orderId = orderId;
        this.nonce = nonce;
        this.tradeType = tradeType;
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
            ((DeviceView) presenter.callback).onPrePayInfo((PrePayInfo) response.getData());
            return;
        }
        if (rc == -37) {
            Session.logout(2);
        } else if (rc == -36) {
            Session.logout(1);
        } else if (rc == -18) {
            ((DeviceView) presenter.callback).onPayBlocked();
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
