/*
 * Observes two kinds of reply for the account fragment, chosen by mode. Mode 0 handles a user-info
 * NetResponse: rc 0 applies the UserInfo to Session and refreshes the fragment's login state. Any
 * other mode handles a BaseResponse from a rebind. On rc 0 it shows a success toast and then calls
 * rebindDevice, which fetches user info again through a new mode-0 RebindCallback. An error in any
 * mode becomes a toast with the throwable's text.
 */
package app.account;

import app.telribex.TelriBexUtils;
import app.telribex.Session;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import com.example.webrtccloudgame.ui.MyFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

public final class RebindCallback implements Observer<Object> {
    /**
     * 0 selects user-info handling; every other value selects rebind-result handling.
     */
    public final int mode;
    public final RebindPresenter presenter;

    public RebindCallback(RebindPresenter rebindPresenter, int i) {
        this.mode = i;
        this.presenter = rebindPresenter;
    }

    private final void noopComplete() {}

    private final void noopError(Throwable th) {}

    private final void noopSubscribe(Disposable disposableHandle) {}

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                ((MyFragment) this.presenter.callback).getClass();
                break;
            default:
                break;
        }
        // Runs for every mode, after the switch.
        MyFragment myFragment = (MyFragment) this.presenter.callback;
        // The toast text is th.toString(), which is the exception class name followed by its
        // message when there is one.
        TelriBexUtils.makeToast(myFragment.hostActivity, th.toString(), 0).show();
    }

    @Override
    public final void onSubscribe(Disposable disposableHandle) {
        switch (this.mode) {
            case 0:
                ((MyFragment) this.presenter.callback).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        int i = this.mode;
        RebindPresenter rebindPresenter = this.presenter;
        switch (i) {
            case 0:
                NetResponse netResponse = (NetResponse) obj;
                int rc = netResponse.getRc();
                // -37 and -36 log the session out; other nonzero codes, unlike in the rebind
                // branch, are not reported to the view.
                if (rc == 0) {
                    Session.applyUserInfo((UserInfo) netResponse.getData());
                    ((MyFragment) rebindPresenter.callback).updateLoginState();
                } else if (rc == -37) {
                    Session.logout(2);
                } else if (rc == -36) {
                    Session.logout(1);
                }
                return;
            default:
                MyFragment myFragment2;
                BaseResponse baseResponse = (BaseResponse) obj;
                int rc2 = baseResponse.getRc();
                if (rc2 == 0) {
                    myFragment2 = (MyFragment) rebindPresenter.callback;
                    // The follow-up user-info fetch comes back through the mode-0 branch, which
                    // updates the login state.
                    TelriBexUtils.makeToast(myFragment2.hostActivity, myFragment2.getString(R.string.rebind_success), 0).show();
                    ((RebindPresenter) myFragment2.presenter).rebindDevice(Session.username, Session.userToken);
                } else {
                    ((MyFragment) rebindPresenter.callback).onError(rc2, TelriBexUtils.getHttpErrorMessage(rc2));
                }
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                ((MyFragment) this.presenter.callback).getClass();
                return;
            default:
                return;
        }
    }
}
