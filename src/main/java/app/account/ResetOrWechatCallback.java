/*
 * Serves two login-screen flows, chosen by mode. Mode 0 handles the password-reset response: on rc
 * 0 it shows a toast and returns to the password page, otherwise it shows the error. Any other
 * mode handles the "wx" token response and, when its error code is 0, starts a third-party login
 * through LoginController.thirdPartyLogin. On failure, mode 0 resets the API client's base URL and
 * the other mode prints the stack trace.
 */
package app.account;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import android.text.TextUtils;

import com.example.webrtccloudgame.ui.Login2Activity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.WXAppIdInfo;

import app.telribex.TelriBexUtils;
import app.contract.LoginView;
import app.network.ApiClient;

public final class ResetOrWechatCallback implements Observer<Object> {

    public final int mode;
    public final LoginController owner;

    public ResetOrWechatCallback(LoginController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * In mode 0 a missing view makes getClass() throw before the base URL is reset.
     */
    @Override public final void onError(Throwable e) {
        switch (mode) {
            case 0:
                ((LoginView) owner.callback).getClass();
                ApiClient.getInstance().resetBaseUrl();
                break;

            default:
                e.printStackTrace();
                ((LoginView) owner.callback).getClass();
                break;
        }
    }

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
        switch (mode) {
            // Mode 0 expects a BaseResponse and the default branch a WXAppIdInfo, so the wrong
            // type throws ClassCastException.
            case 0: {
                BaseResponse response = (BaseResponse) arg;
                if (response.getRc() == 0) {
                    Login2Activity activity = (Login2Activity) owner.callback;
                    // The toast text comes from the activity's string resources and is shown
                    // through the activity's context field.
                    TelriBexUtils.showShortToast(activity.context,
                            activity.getString(R.string.login_pwd_reset_success));
                    activity.resetToPasswordPage();
                } else {
                    ((Login2Activity) owner.callback).onError(
                            response.getRc(),
                            TelriBexUtils.getHttpErrorMessage(response.getRc()));
                }
                break;
            }

            default: {
                WXAppIdInfo wxInfo = (WXAppIdInfo) arg;
                wxInfo.getErrcode();
                TextUtils.isEmpty(wxInfo.getAccess_token());
                TextUtils.isEmpty(wxInfo.getOpenid());

                // A nonzero error code ends here silently: no error is shown and no login starts.
                if (wxInfo.getErrcode() == 0) {
                    String wxToken = wxInfo.getAccess_token();
                    String openid = wxInfo.getOpenid();
                    // The login gets type "wx", the token and openid, an empty phone and SMS code,
                    // and a null context.
                    owner.thirdPartyLogin("wx", wxToken, openid, "", "", null);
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
