package app.account;

import app.base.CallbackHolder;
import app.consumer.ResultConsumer;
import app.network.RequestFactory;
import app.rx.main.MainThread;
import app.rx.scheduler.WorkerSchedulers;
import app.ui.support.ViewHelper;

import java.util.TreeMap;

public final class ClonePresenter extends CallbackHolder {
    /**
     * Does nothing without an attached view. The result goes to ResultConsumer on the main thread.
     */
    public final void cloneDevice(String uid, String token, String phoneUuid, String uuid) {
        if (!hasCallback()) {
            return;
        }
        RequestFactory.getInstance();
        // TreeMap keeps keys sorted, so the parameters are iterated in the same order on every
        // call.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("accesstoken", token);
        param.put("system", "android");
        param.put("action", "clone");
        param.put("guestfrom", phoneUuid);
        param.put("guestuuid", uuid);
        param.put("channel", RequestFactory.channel);
        param.put("client_version", RequestFactory.clientVersion);
        // Here username is passed to buildSignedRequest and accesstoken is put in the map, the
        // reverse of PaymentListPresenter.
        ViewHelper.buildSignedRequest(param, "username", uid, param, "sign")
                .requestClone(param)
                .subscribeOn(WorkerSchedulers.io)
                .observeOn(MainThread.scheduler())
                .subscribeWith(new ResultConsumer(21, this));
    }
}
