package app.account;

import app.telribex.Session;
import app.telribex.TelriBexUtils;
import com.example.webrtccloudgame.ui.NewBuyFragment;
import com.example.webrtccloudgame.ui.RechargeActivity;
import com.example.webrtccloudgame.ui.RenewLogoutFragment;
import com.zalverio.telribex.bean.NetResponse;

import app.base.ServiceCallbacks;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The getpayment answer of PaymentPresenter.fetchPayment: once the server knows the order, it is
 * paid with the pay type the screen has chosen (paynow), with that type's trade type.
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

    /**
     * The pay type ("wx_pay" or "ali_pay") the screen keeps; WeChat unless the screen says otherwise.
     */
    static String chosenPayType(ServiceCallbacks view) {
        String payType = null;
        if (view instanceof RechargeActivity) {
            payType = ((RechargeActivity) view).payMethod;
        } else if (view instanceof NewBuyFragment) {
            payType = ((NewBuyFragment) view).payChannel;
        } else if (view instanceof RenewLogoutFragment) {
            payType = ((RenewLogoutFragment) view).payType;
        }
        return payType == null ? "wx_pay" : payType;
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
        if (rc == 0) {
            String payType = chosenPayType(presenter.callback);
            presenter.payNow(username, token, orderId, nonce, payType, TelriBexUtils.getTradeType(payType), orderType);
            return;
        }
        presenter.callback.hideLoading();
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
