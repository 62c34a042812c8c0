/*
 * Fetches the account's user info on the io scheduler, bound to the fragment's lifecycle, and
 * hands the reply to a mode-0 RebindCallback on the main thread; nothing is sent when no view is
 * attached.
 */
package app.account;

import app.base.CallbackHolder;
import app.network.RequestFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.example.webrtccloudgame.ui.MyFragment;

public final class RebindPresenter extends CallbackHolder {
    public final void rebindDevice(String username, String accessToken) {
        if (!hasCallback()) {
            return;
        }
        RequestFactory.getInstance();
        RequestFactory.getUserInfo(username, accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(((MyFragment) callback).bindToLifecycle())
                .subscribe(new RebindCallback(this, 0));
    }
}
