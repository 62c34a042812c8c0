package com.example.webrtccloudgame;

import app.ui.support.ViewHelper;
import app.telribex.Session;
import app.network.RequestFactory;

import com.zalverio.telribex.bean.BaseResponse;

import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Receives the timer ticks: sends a heartbeat request every 600 ticks and restarts the timer
 * once the tick count reaches 28800. Also receives the result of the heartbeat request.
 */
public final class HeartbeatCallback implements Consumer<Long>, SingleObserver<BaseResponse> {

    public final CApplication app;

    public HeartbeatCallback(CApplication app) {
        this.app = app;
    }

    @Override
    public void accept(Long o) {
        long tick = (Long) o;
        // Tick 0 is skipped; a request goes out on ticks 600, 1200, and so on.
        if (tick > 0 && tick % 600 == 0) {
            // Only one heartbeat may be in flight; the flag is cleared again in onSuccess and onError, on
            // success or failure.
            if (app.heartbeatBusy.compareAndSet(false, true)) {
                RequestFactory.getInstance();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("action", "heartbeat");
                map.put("channel", RequestFactory.channel);
                map.put("client_version", RequestFactory.clientVersion);
                map.put("system", "android");
                // The access token field carries Session.userToken, which is loaded from the
                // "token" preference.
                map.put("accesstoken", Session.userToken);
                Single<BaseResponse> request =
                        ViewHelper.buildSignedRequest(map, "username", Session.username, map, "sign").updateUserInfoCall(map);

                // 15 s timeout, then subscribe with a new HeartbeatCallback
                TimeUnit unit = TimeUnit.SECONDS;
                Scheduler timeoutScheduler = Schedulers.computation();
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(timeoutScheduler, "scheduler is null");
                Single<BaseResponse> timeout = request.timeout(15L, unit, timeoutScheduler);
                Scheduler subscribeScheduler = Schedulers.io();
                Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                // The new callback shares the same app, so its onSuccess or onError clears the same busy flag.
                HeartbeatCallback callback = new HeartbeatCallback(app);
                try {
                    Single<BaseResponse> subscribed = timeout.subscribeOn(subscribeScheduler);
                    try {
                        // Setup failures other than NullPointerException are wrapped in one, with
                        // the original as cause. The result is handled on the main thread, since a
                        // logout shows toasts and updates the screens.
                        subscribed.observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e);
                        throw npe;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            }
        }

        // 8 * 60 * 60 = 28800. That tick is also a multiple of 600, so a heartbeat may fire just
        // before the timer is replaced.
        if (tick >= 8L * 60 * 60) {
            if (app.heartbeatSubscription != null && !app.heartbeatSubscription.isDisposed()) {
                app.heartbeatSubscription.dispose();
            }
            app.heartbeatSubscription = null;
            app.startHeartbeat();
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BaseResponse baseResponse = (BaseResponse) response;
        if (baseResponse != null) {
            // rc -37 logs out with reason 2 and -36 with reason 1; any other code keeps the
            // session.
            switch (baseResponse.getRc()) {
                case -37:
                {
                    Session.logout(2);
                    break;
                }
                case -36:
                {
                    Session.logout(1);
                    break;
                }
            }
        }
        // Cleared for every response, including null, so the next 600-tick heartbeat can run.
        app.heartbeatBusy.set(false);
    }

    @Override
    public void onError(Throwable t) {
        app.heartbeatBusy.set(false);
    }

    @Override
    public void onSubscribe(Disposable d) {}
}
