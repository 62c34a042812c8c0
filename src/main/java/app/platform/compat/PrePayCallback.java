package app.platform.compat;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;

import app.account.PaymentPresenter;
import app.analytics.LifecycleGuard;
import app.telribex.Session;
import app.telribex.TelriBexUtils;

import contract.DeviceView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;

/**
 * Two roles, chosen by constructor: a cache-entry editor with SyncManager and AppCache, or a
 * pre-pay observer with PaymentPresenter and LifecycleGuard. Methods of the other role throw
 * ClassCastException.
 */
public final class PrePayCallback implements Observer {
    public final Object owner;
    public Object payload;
    public final Object written;
    public boolean succeeded;

    public PrePayCallback(SyncManager syncManager, AppCache appCache) {
        this.owner = syncManager;
        this.payload = appCache;
        // Written flags exist only for entries not yet readable, with one flag per value.
        this.written = appCache.readable ? null : new boolean[syncManager.valueCount];
    }

    /**
     * payload stays null until a successful response.
     */
    public PrePayCallback(PaymentPresenter paymentPresenter, LifecycleGuard lifecycleGuard) {
        this.owner = paymentPresenter;
        this.written = lifecycleGuard;
    }

    @Override
    public void onError(Throwable th) {
        ((LifecycleGuard) this.written).initOnce();
        ((DeviceView) ((PaymentPresenter) this.owner).callback).hideLoading();
    }

    public void b() throws IOException {
        SyncManager.completeEdit((SyncManager) this.owner, this, false);
    }

    public File c() {
        synchronized ((SyncManager) this.owner) {
            AppCache appCache = (AppCache) this.payload;
            // Only the entry's current editor may write; a stale editor throws.
            if (appCache.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!appCache.readable) {
                ((boolean[]) this.written)[0] = true;
            }
            File file = appCache.cleanFiles[0];
            // The directory is recreated if it was removed, so the returned file can be written.
            if (!((SyncManager) this.owner).directory.exists()) {
                ((SyncManager) this.owner).directory.mkdirs();
            }
            return file;
        }
    }

    @Override
    public void onSubscribe(Disposable handle) {
        ((DeviceView) ((PaymentPresenter) this.owner).callback).showLoading();
    }

    @Override
    public void onNext(Object obj) {
        NetResponse response = (NetResponse) obj;
        int rc = response.getRc();
        PrePayInfo data = (PrePayInfo) response.getData();
        LifecycleGuard guard = (LifecycleGuard) this.written;
        if (data != null) {
            data.getOrderno();
        }
        // initOnce runs for every response, before the result code is examined.
        guard.initOnce();
        // On success the data is only stored; onComplete shows it after loading is hidden.
        if (rc == 0) {
            this.payload = (PrePayInfo) response.getData();
            this.succeeded = true;
            return;
        }
        // Codes -37 and -36 end the session, with arguments 2 and 1, before the error is shown.
        // Code -18 also blocks payment.
        if (rc == -37) {
            Session.logout(2);
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        if (rc == -36) {
            Session.logout(1);
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        if (rc == -18) {
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onPayBlocked();
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            return;
        }
        ((DeviceView) ((PaymentPresenter) this.owner).callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
    }

    @Override
    public void onComplete() {
        ((DeviceView) ((PaymentPresenter) this.owner).callback).hideLoading();
        // hideLoading always runs first. The pre-pay info is delivered only after a successful
        // response.
        if (this.succeeded) {
            ((DeviceView) ((PaymentPresenter) this.owner).callback).onPrePayInfo((PrePayInfo) this.payload);
        }
    }
}
