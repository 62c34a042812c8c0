/*
 * Drives the loading indicator and result reporting for one order-creation request. Subscribing
 * shows loading, the response sets or reports the outcome, and the terminal event hides loading.
 * onNext stores a successful order in payload and succeeded, and onComplete reads them afterwards,
 * so one instance serves a single request.
 */
package app.platform.compat;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;

import app.account.PaymentPresenter;
import app.analytics.LifecycleGuard;
import app.telribex.Session;
import app.telribex.TelriBexUtils;

import contract.DeviceView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The order observer of PaymentPresenter.createOrder, with PaymentPresenter and LifecycleGuard.
 */
public final class PrePayCallback implements Observer {
    /**
     * owner is the PaymentPresenter whose callback, cast to DeviceView, receives every UI call,
     * and written is the LifecycleGuard whose initOnce runs on each response or error.
     */
    public final Object owner;
    public Object payload;
    public final Object written;
    public boolean succeeded;

    public PrePayCallback(PaymentPresenter paymentPresenter, LifecycleGuard lifecycleGuard) {
        this.owner = paymentPresenter;
        this.written = lifecycleGuard;
    }

    /**
     * RxJava never calls onComplete after onError, so this path must run initOnce and hide loading
     * itself.
     */
    @Override
    public void onError(Throwable th) {
        ((LifecycleGuard) this.written).initOnce();
        ((DeviceView) ((PaymentPresenter) this.owner).callback).hideLoading();
    }

    @Override
    public void onSubscribe(Disposable handle) {
        ((DeviceView) ((PaymentPresenter) this.owner).callback).showLoading();
    }

    @Override
    public void onNext(Object obj) {
        NetResponse response = (NetResponse) obj;
        int rc = response.getRc();
        PrePayInfo data = (PrePayInfo) response.getData();
        LifecycleGuard guard = (LifecycleGuard) this.written;
        if (data != null) {
            data.getOrderno();
        }
        // initOnce runs for every response code before the branching below.
        guard.initOnce();
        if (rc == 0) {
            this.payload = (PrePayInfo) response.getData();
            this.succeeded = true;
            return;
        }
        // Codes -37 and -36 end the session with different logout arguments before reporting. -18
        // also tells the view that payment is blocked. Any other nonzero code is only reported,
        // with its mapped message.
        if (rc == -37) {
            Session.logout(2);
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        if (rc == -36) {
            Session.logout(1);
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        if (rc == -18) {
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onPayBlocked();
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
    }

    @Override
    public void onComplete() {
        ((DeviceView) ((PaymentPresenter) this.owner).callback).hideLoading();
        // hideLoading always runs first. The new order is delivered only after a successful
        // response.
        if (this.succeeded) {
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onOrderCreated((PrePayInfo) this.payload);
        }
    }
}
