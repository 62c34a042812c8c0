/*
 * Loads one page of purchase records and hands it to the records screen. loadPaymentList builds a
 * sorted parameter map with the page index and signs it with the session token through ViewHelper.
 * Each reply is mapped through ApiResponseMapper and observed on the main thread by
 * PaymentListObserver. The observer passes a page on rc 0 with data, logs the session out for -37
 * or -36, and reports any other outcome as a failure.
 */
package app.account;

import app.base.CallbackHolder;
import app.analytics.ApiResponseMapper;
import app.contract.ResultCallback;
import app.telribex.Session;
import app.network.RequestFactory;
import app.telribex.TelriBexUtils;
import app.ui.support.ViewHelper;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PaymentListBean;
import com.example.webrtccloudgame.ui.PayRecordActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.TreeMap;

public final class PaymentListPresenter extends CallbackHolder {
    /**
     * Sends the request whether or not a view is attached; PaymentListObserver checks hasCallback
     * before each report.
     */
    public final void loadPaymentList(int pageIndex) {
        RequestFactory.getInstance();
        TreeMap<String, String> tms = new TreeMap<>();
        tms.put("action", "paymentlist");
        // The page index goes out under the "position" key, so page 2 is sent as "2".
        tms.put("position", String.valueOf(pageIndex));
        tms.put("system", "android");
        tms.put("channel", RequestFactory.channel);
        tms.put("client_version", RequestFactory.clientVersion);
        tms.put("username", Session.username);

        Observable<NetResponse<PaymentListBean>> paymentList =
                ViewHelper.buildSignedRequest(tms, "accesstoken", Session.userToken, tms, "sign").getPaymentList(tms);

        ApiResponseMapper function = new ApiResponseMapper(5);

        Observable<Object> mapObservable = paymentList.map(function::apply);

        mapObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new PaymentListObserver());
    }

    /** Hands one page of purchase records to the records screen, or reports the failure. */
    final class PaymentListObserver implements Observer<Object> {
        /**
         * No loading indicator is shown for this request.
         */
        @Override public void onSubscribe(Disposable d) {
        }

        @Override public void onNext(Object value) {
            if (!hasCallback()) return;
            // The callback is cast to PayRecordActivity on success and to ResultCallback on
            // failure, so the attached view must be both.
            NetResponse response = (NetResponse) value;
            int rc = response.getRc();
            // A zero rc with null data still counts as a failure and is reported as onFailure(0,
            // message).
            if (rc == 0 && response.getData() != null) {
                ((PayRecordActivity) callback).addPaymentPage((PaymentListBean) response.getData());
            } else {
                if (rc == -37) {
                    Session.logout(2);
                } else if (rc == -36) {
                    Session.logout(1);
                }
                ((ResultCallback) callback).onFailure(rc, TelriBexUtils.getHttpErrorMessage(rc));
            }
        }

        @Override public void onError(Throwable e) {
            if (hasCallback()) ((ResultCallback) callback).onFailure(-1, e.getMessage());
        }

        @Override public void onComplete() {
        }
    }
}
