/*
 * Fetches the support-app list for a user and hands it to a ProductLoadCallback, tagged with the
 * caller's state value. The tag lets the view tell which request a list belongs to. requestStatus
 * sends the query on the io scheduler and delivers results on the main thread to a new
 * SupportAppsObserver. That observer reads the outer presenter's callback on each event and checks
 * hasCallback first, because the view can detach while the request runs.
 */
package app.account;

import app.base.CallbackHolder;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.telribex.TelriBexUtils;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.SupportApp;

import contract.ProductLoadCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class StatusPresenter extends CallbackHolder {

    public final void requestStatus(int state, String userId) {
        if (!hasCallback()) return;

        // This runs before the static clientVersion and channel fields are read.
        RequestFactory.getInstance();
        final String clientVersion = RequestFactory.clientVersion;

        // 统一使用 "android"
        final String system = "android";

        // 应用渠道
        final String channel = RequestFactory.channel;

        // The userId is forwarded unchanged, and the last argument is null.
        ApiClient.getInstance().getApi().getSupportApps(channel, userId, system, clientVersion, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SupportAppsObserver(state));

    }

    /** Hands the support-app list of one request position (state) to the attached callback. */
    final class SupportAppsObserver implements Observer<NetResponse<List<SupportApp>>> {
        /**
         * Holds the state given to requestStatus, returned unchanged alongside the list.
         */
        final int position;

        SupportAppsObserver(int position) {
            this.position = position;
        }

        @Override public void onSubscribe(Disposable d) {
            if (hasCallback()) ((ProductLoadCallback) callback).showLoading();
        }

        @Override public void onNext(NetResponse<List<SupportApp>> response) {
            if (!hasCallback()) return;
            int rc = response.getRc();
            if (rc == 0) {
                ((ProductLoadCallback) callback).setSupportApps(response.getData(), position);
            } else {
                ((ProductLoadCallback) callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            }
        }

        @Override public void onError(Throwable e) {
            // The code is always -1 here, and the text is e.getMessage(), which may be null.
            if (hasCallback()) ((ProductLoadCallback) callback).onError(-1, e.getMessage());
        }

        @Override public void onComplete() {
            if (hasCallback()) ((ProductLoadCallback) callback).hideLoading();
        }
    }
}
