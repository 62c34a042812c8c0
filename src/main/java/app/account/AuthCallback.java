/*
 * Relays the results of AuthPresenter's authorization requests to the attached AuthView, and the
 * mode value picks which view hook receives each one. Subscribing shows the loading indicator in
 * every mode. A response with rc 0 goes to that mode's success hook. Any other rc becomes an error
 * message, and two of those codes also call Session.logout first. The loading indicator is hidden
 * from onComplete or from onError, since RxJava delivers exactly one of the two terminal events.
 */
package app.account;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;

import app.telribex.TelriBexUtils;
import app.telribex.Session;
import contract.AuthView;

public final class AuthCallback implements Observer<Object> {

    /**
     * AuthPresenter passes 0 from queryAuthList and 4 from authorize, and 4 falls through to the
     * default branches.
     */
    public final int mode;
    public final AuthPresenter owner;

    public AuthCallback(AuthPresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Modes 0 to 2 report code -999 with the text "error". Mode 3 only hides the indicator and
     * shows no error, and only mode 0 and the default branch print the stack trace. Every branch
     * hides loading here because onComplete will not run after a failure.
     */
    @Override public final void onError(Throwable e) {
        switch (mode) {
            case 0:
                e.printStackTrace();
                ((AuthView) owner.callback).onError(-999, "error");
                ((AuthView) owner.callback).hideLoading();
                break;
            case 1:
                ((AuthView) owner.callback).onError(-999, "error");
                ((AuthView) owner.callback).hideLoading();
                break;
            case 2:
                ((AuthView) owner.callback).onError(-999, "error");
                ((AuthView) owner.callback).hideLoading();
                break;
            case 3:
                ((AuthView) owner.callback).hideLoading();
                break;
            default:
                e.printStackTrace();
                ((AuthView) owner.callback).hideLoading();
                break;
        }
    }

    /**
     * The showLoading call is the same in every mode. It is always balanced by hideLoading in
     * onComplete or onError.
     */
    @Override public final void onSubscribe(Disposable d) {
        switch (mode) {
            case 0:
                ((AuthView) owner.callback).showLoading();
                break;
            case 1:
                ((AuthView) owner.callback).showLoading();
                break;
            case 2:
                ((AuthView) owner.callback).showLoading();
                break;
            case 3:
                ((AuthView) owner.callback).showLoading();
                break;
            default:
                ((AuthView) owner.callback).showLoading();
                break;
        }
    }

    /**
     * Mode 0 expects a NetResponse and every other mode a BaseResponse, so the wrong type throws
     * ClassCastException. rc 0 calls the mode's success hook, and any other rc reaches onError
     * with the text from getHttpErrorMessage.
     */
    @Override public final void onNext(Object arg) {
        int rc;
        switch (mode) {
            case 0: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    ((AuthView) owner.callback).onAuthListResult(response);
                } else if (rc == -37) {
                    // rc -37 calls Session.logout(2) and rc -36 calls Session.logout(1). In both
                    // cases the logout call comes before the error is delivered to the view.
                    Session.logout(2);
                    ((AuthView) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                } else if (rc == -36) {
                    Session.logout(1);
                    ((AuthView) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                } else {
                    ((AuthView) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }

                break;
            }
            case 1: {
                BaseResponse response = (BaseResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    ((AuthView) owner.callback).onResponse(response);
                } else if (rc == -37) {
                    Session.logout(2);
                    ((AuthView) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                } else if (rc == -36) {
                    Session.logout(1);
                    ((AuthView) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                } else {
                    ((AuthView) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }

                break;
            }
            case 2: {
                BaseResponse response = (BaseResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    ((AuthView) owner.callback).onRequestSuccess();
                } else {
                    // Modes 2 and up use a nested form. For -37 and -36, logout runs first, and
                    // then the error is reported for every nonzero rc.
                    if (rc == -37) {
                        Session.logout(2);
                    } else if (rc == -36) {
                        Session.logout(1);
                    }

                    ((AuthView) owner.callback).onError(response.getRc(), TelriBexUtils.getHttpErrorMessage(response.getRc()));
                }

                break;
            }
            case 3: {
                BaseResponse response = (BaseResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    ((AuthView) owner.callback).onOperationSuccess();
                } else {
                    if (rc == -37) {
                        Session.logout(2);
                    } else if (rc == -36) {
                        Session.logout(1);
                    }

                    ((AuthView) owner.callback).onError(response.getRc(), TelriBexUtils.getHttpErrorMessage(response.getRc()));
                }

                break;
            }
            // This is the mode 4 path from authorize. Success calls onAuthorized.
            default: {
                BaseResponse response = (BaseResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    ((AuthView) owner.callback).onAuthorized();
                } else {
                    if (rc == -37) {
                        Session.logout(2);
                    } else if (rc == -36) {
                        Session.logout(1);
                    }

                    ((AuthView) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }
                break;
            }
        }
    }

    /**
     * Every mode hides the indicator that onSubscribe showed.
     */
    @Override public final void onComplete() {
        switch (mode) {
            case 0:
                ((AuthView) owner.callback).hideLoading();
                break;
            case 1:
                ((AuthView) owner.callback).hideLoading();
                break;
            case 2:
                ((AuthView) owner.callback).hideLoading();
                break;
            case 3:
                ((AuthView) owner.callback).hideLoading();
                break;
            default:
                ((AuthView) owner.callback).hideLoading();
                break;
        }
    }
}
