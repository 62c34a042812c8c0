package app.account;

import app.base.CallbackHolder;
import app.network.RequestFactory;
import app.rx.main.MainThread;
import app.rx.scheduler.WorkerSchedulers;

import com.example.webrtccloudgame.ui.MyFragment;

public final class RebindPresenter extends CallbackHolder {
    /**
     * Does nothing without an attached view. The reply goes to RebindCallback mode 0 on the main
     * thread, bound to the fragment's lifecycle.
     */
    public final void rebindDevice(String username, String accessToken) {
        if (!hasCallback()) {
            return;
        }
        RequestFactory.getInstance();
        RequestFactory.getUserInfo(username, accessToken).subscribeOn(WorkerSchedulers.io).observeOn(MainThread.scheduler())
                .to(((MyFragment) callback).bindToLifecycle())
                .subscribe(new RebindCallback(this, 0));
    }
}
