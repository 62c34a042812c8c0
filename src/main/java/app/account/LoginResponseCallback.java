/*
 * Handles login responses. Each outcome is reported to an AnalyticsTracker, and then either the
 * login is completed or the error is shown on the login screen. The rc of every response goes to
 * onBackendResult first. rc 0 hands the owner, the response and the tracker to
 * LoginController.handleLoginResponse, and any other rc goes to onBackendRejected and
 * Login2Activity.onError. The two modes differ only in the error text and in the order of steps in
 * onError.
 */
package app.account;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.example.webrtccloudgame.ui.Login2Activity;
import com.zalverio.telribex.bean.NetResponse;

import app.analytics.AnalyticsTracker;
import app.telribex.TelriBexUtils;
import app.contract.LoginView;
import app.network.ApiClient;

public final class LoginResponseCallback implements Observer<Object> {

    public final int mode;
    public final LoginController owner;
    public final AnalyticsTracker listener;

    public LoginResponseCallback(LoginController owner, AnalyticsTracker listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Stream failures go to onBackendError and the API client's base URL is reset. getClass() on
     * the callback throws NullPointerException when no view is attached. Mode 0 resets before that
     * check and the default branch after it, so with no view only mode 0 still resets.
     */
    @Override public final void onError(Throwable e) {
        switch (mode) {
            case 0:
                listener.onBackendError(e);
                ApiClient.getInstance().resetBaseUrl();
                ((LoginView) owner.callback).getClass();
                break;

            default:
                listener.onBackendError(e);
                ((LoginView) owner.callback).getClass();
                ApiClient.getInstance().resetBaseUrl();
                break;
        }
    }

    /**
     * This and onComplete only dereference the callback: they throw when no view is attached and
     * do nothing otherwise.
     */
    @Override public final void onSubscribe(Disposable d) {
        switch (mode) {
            case 0:
                ((LoginView) owner.callback).getClass();
                break;

            default:
                ((LoginView) owner.callback).getClass();
                break;
        }
    }

    @Override public final void onNext(Object arg) {
        int rc;

        switch (mode) {
            case 0: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                // This call gets every rc, success or not, before the code branches on it.
                listener.onBackendResult(rc);
                if (rc == 0) {
                    LoginController.handleLoginResponse(owner, response, listener);
                } else {
                    // Here the callback is cast to Login2Activity rather than LoginView, so the
                    // attached view must be that activity.
                    listener.onBackendRejected(rc);
                    ((Login2Activity) owner.callback).onError(
                            rc,
                            TelriBexUtils.getHttpErrorMessage(rc));
                }
                break;
            }

            default: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                listener.onBackendResult(rc);
                if (rc == 0) {
                    LoginController.handleLoginResponse(owner, response, listener);
                } else {
                    listener.onBackendRejected(rc);
                    ((Login2Activity) owner.callback).onError(
                            rc,
                            new StringBuilder().append("rc = ").append(TelriBexUtils.getHttpErrorMessage(rc)).toString());
                }
                break;
            }
        }
    }

    @Override public final void onComplete() {
        switch (mode) {
            case 0:
                ((LoginView) owner.callback).getClass();
                break;

            default:
                ((LoginView) owner.callback).getClass();
                break;
        }
    }
}
