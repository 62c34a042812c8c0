package app.account;

import app.base.CallbackHolder;
import app.callback.ResponseMapper;
import app.telribex.Session;
import app.consumer.ResultConsumer;
import app.network.RequestFactory;
import app.rx.core.Stream;
import app.rx.main.MainThread;
import app.rx.ops.MapObservable;
import app.rx.scheduler.WorkerSchedulers;
import app.ui.support.ViewHelper;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PaymentListBean;

import java.util.TreeMap;

public final class PaymentListPresenter extends CallbackHolder {
    /**
     * Unlike the other presenters, this runs with no attached-view check. pageIndex is sent as the
     * "position" parameter.
     */
    public final void loadPaymentList(int pageIndex) {
        RequestFactory.getInstance();
        // TreeMap keeps keys sorted, so the parameters are iterated in the same order on every
        // call.
        TreeMap<String, String> tms = new TreeMap<>();
        tms.put("action", "paymentlist");
        tms.put("position", String.valueOf(pageIndex));
        tms.put("system", "android");
        tms.put("channel", RequestFactory.channel);
        tms.put("client_version", RequestFactory.clientVersion);
        tms.put("username", Session.username);

        // Here accesstoken is passed to buildSignedRequest and username is put in the map, the
        // reverse of ClonePresenter.
        Stream<NetResponse<PaymentListBean>> paymentList =
                ViewHelper.buildSignedRequest(tms, "accesstoken", Session.userToken, tms, "sign").requestPaymentList(tms);

        ResponseMapper function = new ResponseMapper(5);

        // The request stream is wrapped with ResponseMapper before scheduling, so ResultConsumer
        // receives the mapped value.
        MapObservable mapObservable = new MapObservable(paymentList, function, 2);

        mapObservable
                .subscribeOn(WorkerSchedulers.io)
                .observeOn(MainThread.scheduler())
                .subscribeWith(new ResultConsumer(22, this));
    }
}
