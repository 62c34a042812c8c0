package app.account;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.TrackerContext;
import app.base.BaseActivity;
import app.base.CallbackHolder;
import app.base.DispatchListener;
import app.dispatch2.CallbackDispatcher;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.telribex.GuestManager;
import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.ui.Login2Activity;
import com.zalverio.telribex.bean.LoginInfo2;
import com.zalverio.telribex.bean.NetResponse;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of the sign-in screen (Login2Activity): password, SMS-code, sub-account and
 * third-party sign-in, and the SMS codes they need. Results go back to the attached screen; a
 * successful sign-in stores the session through GuestManager.applyLogin.
 */
public final class LoginController extends CallbackHolder {

    /** The analytics context of the screen; each sign-in attempt takes its event from it. */
    public final TrackerContext tracker;
    /**
     * Sign-in requests in flight. trackedLogin counts one up, and DispatchListener.run counts it
     * down again when the request ends, whatever the outcome.
     */
    public final AtomicInteger counter = new AtomicInteger();
    /** The request factory the suppliers build their signed requests with. */
    public final RequestFactory presenter;

    public LoginController(TrackerContext tracker) {
        this.tracker = tracker;
        this.presenter = RequestFactory.getInstance();
    }

    /**
     * What the analytics event records about the typed credentials: never the values, only
     * whether both are there ("complete"), or which one is missing ("missing_account", or
     * "missing_" plus the kind of secret, such as "missing_password" or "missing_code").
     */
    public static String credentials(String account, String secret, String kind) {
        if (TextUtils.isEmpty(account)) {
            return "missing_account";
        }
        if (TextUtils.isEmpty(secret)) {
            return "missing_" + kind;
        }
        return "complete";
    }

    /**
     * Stores the session of a successful sign-in (rc 0; the callers check it), closes the
     * attempt's event and hands the response to the screen, which opens MainActivity.
     */
    public static void handleLoginResponse(LoginController controller, NetResponse response, AnalyticsTracker event) {
        GuestManager.applyLogin((LoginInfo2) response.getData());
        synchronized (event) {
            // An event that has already ended (the shared inert one included) records nothing.
            if (!event.ended) {
                event.buildParams("login", "success");
                event.ended = true;
                event.context.activeTrackers.remove(event);
            }
        }
        if (controller.isViewAttached()) {
            ((Login2Activity) controller.callback).onLoginSucceeded(response);
        }
    }

    /**
     * The request the supplier builds, made when it is subscribed to. The event's backend stage
     * opens with the action and the credential state, and counter covers the request until it
     * ends.
     */
    public final Observable<Object> trackedLogin(AnalyticsTracker event, String action, String credentialState, Supplier supplier) {
        synchronized (event) {
            if (!event.ended) {
                event.backendSeq++;
                event.backendInProgress = true;
                event.backendStartTime = SystemClock.elapsedRealtime();
                event.extraParams.put("api_action", action);
                event.extraParams.put("parameter_state", credentialState);
            }
        }
        counter.incrementAndGet();
        return Observable.defer(() -> (ObservableSource<Object>) supplier.get())
                .doFinally(new DispatchListener(22, this));
    }

    /** Password sign-in with a phone number (action "login"). */
    public final void loginWithPassword(String username, String password) {
        if (!isViewAttached()) {
            return;
        }
        AnalyticsTracker event = tracker.getTracker("password", Collections.EMPTY_MAP);
        trackedLogin(event, "login", credentials(username, password, "password"),
                new LoginSupplier(this, username, password, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((BaseActivity) callback).bindToLifecycle())
                .subscribe(new CallbackDispatcher(this, event, 19, false));
    }

    /**
     * Asks the server to text a code to phone. type 0 is for SMS sign-in, 1 for a forgotten
     * password (the number must belong to an account, so the server is asked to check it) and 2
     * for binding a phone after a third-party sign-in. resend tells the screen that a verify page
     * is already showing and only needs its countdown restarted.
     */
    public final void requestCode(int type, String phone, boolean resend) {
        if (!isViewAttached()) {
            return;
        }
        RequestFactory.getInstance();
        RequestFactory.checkPhone(phone, type == 1 ? "1" : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((BaseActivity) callback).bindToLifecycle())
                .subscribe(new LoginResultCallback(this, true, resend, type));
    }

    /**
     * Signs in with a WeChat ("wx") or QQ ("qq") token. phone and code are empty on the first try;
     * they carry the number to bind and its SMS code when the bind page sends them again.
     */
    public final void thirdPartyLogin(String type, String accessToken, String openId, String phone, String code, Context context) {
        if (!isViewAttached()) {
            return;
        }
        AnalyticsTracker event = tracker.getTracker(type, Collections.EMPTY_MAP);
        trackedLogin(event, "thirdpartylogin", credentials(openId, accessToken, "token"),
                new ThirdPartyLoginSupplier(this, type, accessToken, openId, phone, code, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(((BaseActivity) callback).bindToLifecycle())
                .subscribe(new ThirdPartyLoginObserver(event, type, accessToken, openId, phone));
    }

    /**
     * The bind page's second try: the third-party session kept by the screen (type, token and
     * openid) with the phone to bind and its SMS code.
     */
    public final void loginWithSession(String type, String accessToken, String openId, String phone, String code, Login2Activity activity) {
        thirdPartyLogin(type, accessToken, openId, phone, code, activity);
    }

    /**
     * Result of a third-party sign-in. When a try without a phone number is refused, the server
     * knows no account for this WeChat or QQ user yet, and the screen asks for a phone to bind
     * it to; any other refusal is shown as an error.
     */
    final class ThirdPartyLoginObserver implements Observer<Object> {
        final AnalyticsTracker event;
        final String type;
        final String accessToken;
        final String openId;
        final String phone;

        ThirdPartyLoginObserver(AnalyticsTracker event, String type, String accessToken, String openId, String phone) {
            this.event = event;
            this.type = type;
            this.accessToken = accessToken;
            this.openId = openId;
            this.phone = phone;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object item) {
            NetResponse response = (NetResponse) item;
            int rc = response.getRc();
            event.onBackendResult(rc);
            if (rc == 0) {
                handleLoginResponse(LoginController.this, response, event);
                return;
            }
            if (!isViewAttached()) {
                return;
            }
            Login2Activity activity = (Login2Activity) callback;
            if (TextUtils.isEmpty(phone)) {
                activity.showBindPage(type, accessToken, openId);
            } else {
                event.onBackendRejected(rc);
                activity.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
            }
        }

        @Override
        public void onError(Throwable e) {
            // As with the other sign-in requests, a failed request switches to the other API host
            // for the next try.
            event.onBackendError(e);
            ApiClient.getInstance().resetBaseUrl();
        }

        @Override
        public void onComplete() {
        }
    }
}
