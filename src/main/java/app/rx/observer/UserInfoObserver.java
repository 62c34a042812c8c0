package app.rx.observer;

import app.base.CallbackHolder;
import app.base.ServiceCallbacks;
import app.callback.UserInfoListener;
import app.telribex.Session;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The answer to the user-info request a stream page makes when it has no signal URL yet
 * (SyncManager.loadUserInfo). rc 0 applies the user info, which carries the signal URL, and tells
 * the listener to connect; -37 and -36 log out as elsewhere; other codes and errors go to the
 * presenter's view.
 */
public final class UserInfoObserver implements Observer<NetResponse<UserInfo>> {
    public final CallbackHolder presenter;
    /**
     * The request this observer answers; SyncManager passes 16 (user info).
     */
    public final int kind;
    public final UserInfoListener listener;

    public UserInfoObserver(CallbackHolder presenter, int kind, UserInfoListener listener) {
        this.presenter = presenter;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(NetResponse<UserInfo> response) {
        int rc = response.getRc();
        if (rc == 0 && response.getData() != null) {
            Session.applyUserInfo(response.getData());
            if (this.listener != null) {
                this.listener.onSignalUrlReady();
            }
        } else if (rc == -37) {
            Session.logout(2);
        } else if (rc == -36) {
            Session.logout(1);
        } else if (this.presenter.hasCallback()) {
            ((ServiceCallbacks) this.presenter.callback).onError(rc, response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (this.presenter.hasCallback()) {
            ((ServiceCallbacks) this.presenter.callback).onError(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
