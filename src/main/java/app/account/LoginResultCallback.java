package app.account;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import android.support.v4.media.session.a_2;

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
        if (logErrors) a_2.z(e);

        ((LoginView) owner.view).getClass();
        ApiClient.getInstance().resetBaseUrl();
    }

    @Override public final void onSubscribe(Disposable d) {
        ((LoginView) owner.view).getClass();
    }

    @Override public final void onNext(Object arg) {
        BaseResponse response = (BaseResponse) arg;

        if (response.getRc() != 0) {
            ((Login2Activity) owner.view).onError(
                    response.getRc(),
                    TelriBexUtils.getHttpErrorMessage(response.getRc()));
        } else {
            ((Login2Activity) owner.view).onSmsCodeSent(
                    loginType,
                    response.getRc() == 0,
                    fastLogin);
        }
    }

    @Override public final void onComplete() {
        ((LoginView) owner.view).getClass();
    }

    public final LoginController owner;
    public final boolean logErrors;
    public final boolean fastLogin;
    public final int loginType;
}
