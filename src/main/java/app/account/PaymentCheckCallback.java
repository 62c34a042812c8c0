package app.account;

import app.telribex.Session;
import app.telribex.TelriBexUtils;
import contract.DeviceView;
import com.zalverio.telribex.bean.NetResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The answer of PaymentPresenter.checkPayment (the products of a recharge type), shown by the
 * screen through showResult. The kind is the one the presenter passes (2).
 */
public final class PaymentCheckCallback implements Observer<Object> {
    public final PaymentPresenter presenter;
    public final int kind;

    public PaymentCheckCallback(PaymentPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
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
            ((DeviceView) presenter.callback).showResult(response);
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
        if (presenter.hasCallback()) presenter.callback.hideLoading();
    }
}
