/*
 * Sends a device clone request for a guest and reports the outcome to the clone screen held as the
 * callback. cloneDevice builds a parameter map and passes it through ViewHelper's signing step to
 * get the request. It runs the syncGuest call on the io scheduler and delivers results to
 * CloneObserver on the Android main thread. The observer shows loading on subscribe and hides it
 * on completion or error. A nonzero rc logs the session out for -37 or -36 and then shows the
 * error.
 */
package app.account;

import app.base.CallbackHolder;
import app.network.RequestFactory;
import app.contract.DeviceCloneView;
import app.telribex.Session;
import app.telribex.TelriBexUtils;
import app.ui.support.ViewHelper;

import com.zalverio.telribex.bean.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

public final class ClonePresenter extends CallbackHolder {
    public final void cloneDevice(String uid, String token, String phoneUuid, String uuid) {
        // With no view attached there is nowhere to report the outcome, so no request is sent.
        if (!hasCallback()) {
            return;
        }
        RequestFactory.getInstance();
        TreeMap<String, String> param = new TreeMap<>();
        param.put("accesstoken", token);
        param.put("system", "android");
        param.put("action", "clone");
        param.put("guestfrom", phoneUuid);
        param.put("guestuuid", uuid);
        param.put("channel", RequestFactory.channel);
        param.put("client_version", RequestFactory.clientVersion);
        ViewHelper.buildSignedRequest(param, "username", uid, param, "sign")
                .syncGuest(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CloneObserver());
    }

    /** Tells the clone screen that the server took the request, or shows the server's error. */
    final class CloneObserver implements Observer<BaseResponse> {
        @Override public void onSubscribe(Disposable d) {
            // Each handler checks hasCallback again, because the view may go away between
            // subscribing and the reply.
            if (hasCallback()) callback.showLoading();
        }

        @Override public void onNext(BaseResponse response) {
            if (!hasCallback()) return;
            int rc = response.getRc();
            // A successful reply does not hide loading here; onComplete does that after onNext.
            if (rc == 0) {
                ((DeviceCloneView) callback).onCloneRequested();
            } else {
                if (rc == -37) {
                    Session.logout(2);
                } else if (rc == -36) {
                    Session.logout(1);
                }
                callback.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            }
        }

        @Override public void onError(Throwable e) {
            if (!hasCallback()) return;
            callback.hideLoading();
            callback.onError(-1, e.getMessage());
        }

        @Override public void onComplete() {
            if (hasCallback()) callback.hideLoading();
        }
    }
}
