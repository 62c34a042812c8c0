/*
 * Handles the response to the login screen's SMS-code request. On rc 0 it tells Login2Activity the
 * code was sent, passing back the login type and fast-login flag given at construction. Any other
 * rc shows the error message. A failure prints the stack trace only when logErrors is set, then
 * resets the API client's base URL.
 */
package app.account;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import com.example.webrtccloudgame.ui.Login2Activity;
import com.zalverio.telribex.bean.BaseResponse;

import app.telribex.TelriBexUtils;
import app.contract.LoginView;
import app.network.ApiClient;

public final class LoginResultCallback implements Observer<Object> {

    public LoginResultCallback(LoginController owner, boolean flag, boolean loggedIn, int index) {
        this.owner = owner;
        this.logErrors = flag;
        this.fastLogin = loggedIn;
        this.loginType = index;
    }

    @Override public final void onError(Throwable e) {
        if (logErrors) e.printStackTrace();

        ((LoginView) owner.callback).getClass();
        // The getClass() check above throws first when no view is attached, so in that case the
        // reset does not run.
        ApiClient.getInstance().resetBaseUrl();
    }

    @Override public final void onSubscribe(Disposable d) {
        ((LoginView) owner.callback).getClass();
    }

    @Override public final void onNext(Object arg) {
        BaseResponse response = (BaseResponse) arg;

        // In the else branch the second argument to onSmsCodeSent is always true, because that
        // branch runs only when rc is 0.
        if (response.getRc() != 0) {
            ((Login2Activity) owner.callback).onError(
                    response.getRc(),
                    TelriBexUtils.getHttpErrorMessage(response.getRc()));
        } else {
            ((Login2Activity) owner.callback).onSmsCodeSent(
                    loginType,
                    response.getRc() == 0,
                    fastLogin);
        }
    }

    @Override public final void onComplete() {
        ((LoginView) owner.callback).getClass();
    }

    /**
     * The constructor stores flag as logErrors, loggedIn as fastLogin and index as loginType.
     */
    public final LoginController owner;
    public final boolean logErrors;
    public final boolean fastLogin;
    public final int loginType;
}
