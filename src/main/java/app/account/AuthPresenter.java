/*
 * Sends two signed authorization requests: one lists sub-accounts, one grants access. Each call
 * runs on the io scheduler, delivers on the Android main thread, and is bound to the view's
 * lifecycle through bindToLifecycle. queryAuthList subscribes AuthCallback in mode 0 and authorize
 * in mode 4, so their results reach onAuthListResult and onAuthorized respectively.
 */
package app.account;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.ui.support.ViewHelper;
import app.base.CallbackHolder;
import contract.AuthView;
import app.network.RequestFactory;
import app.render.overlay.CallbackHub;

import java.util.TreeMap;

public final class AuthPresenter extends CallbackHolder {

    public final CallbackHub throttler = new CallbackHub(15);

    /**
     * @param userName 用户名
     * @param token    访问令牌
     */
    public final void queryAuthList(String userName, String token) {
        // Nothing is sent without a view, because the callback is cast to AuthView and its
        // lifecycle is needed below.
        if (!hasCallback()) return;
        // This runs before the static channel and clientVersion fields are read. Its return value
        // is not used.
        RequestFactory.getInstance();
        // A TreeMap iterates its keys in sorted order, whatever order they were inserted in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "authList");
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("system", "android");
        params.put("accesstoken", token);
        // The username and the "sign" key name are handed to buildSignedRequest together with the
        // map. getSubAccounts(params) on its result yields the Observable.
        ViewHelper.buildSignedRequest(params, "username", userName, params, "sign")
                .getSubAccounts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((AuthView) callback).bindToLifecycle())
                .subscribe(new AuthCallback(this, 0));

    }

    public final void authorize(String userName, String token, String ramName, String libraryId) {
        if (!hasCallback()) return;
        RequestFactory.getInstance();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("accesstoken", token);
        params.put("system", "android");
        params.put("ramname", ramName);
        params.put("channel", RequestFactory.channel);
        params.put("client_version", RequestFactory.clientVersion);
        params.put("username", userName);
        params.put("action", "authorize");
        // libraryId goes in under the name "guestuuid" this way, not through the map.
        ViewHelper.buildSignedRequest(params, "guestuuid", libraryId, params, "sign")
                .setAccessCtrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((AuthView) callback).bindToLifecycle())
                .subscribe(new AuthCallback(this, 4));
    }
}
