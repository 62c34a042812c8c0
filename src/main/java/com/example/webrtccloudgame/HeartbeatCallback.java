package com.example.webrtccloudgame;

import api.ApiHelper;
import app.telribex.Session;
import app.network.RequestFactory;

import com.zalverio.telribex.bean.BaseResponse;

import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import m6.h_2;
import m6.i_2;
import m6.j_2;

/**
 * Receives the timer ticks: sends a heartbeat request every 600 ticks and restarts the timer
 * once the tick count reaches 28800. Also receives the result of the heartbeat request.
 */
public final class HeartbeatCallback implements p6.b_2, j_2 {

    public final CApplication app;

    public HeartbeatCallback(CApplication app) {
        this.app = app;
    }

    @Override
    public void p(Object o) {
        long tick = (Long) o;
        // Tick 0 is skipped; a request goes out on ticks 600, 1200, and so on.
        if (tick > 0 && tick % 600 == 0) {
            // Only one heartbeat may be in flight; the flag is cleared again in d and a, on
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
                i_2<BaseResponse> request =
                        ApiHelper.putAndSign(map, "username", Session.username, map, "sign").heartbeat(map);

                // 15 s timeout, then subscribe with a new HeartbeatCallback
                TimeUnit unit = TimeUnit.SECONDS;
                a7.e_2 timeoutScheduler = e7.e_2.a;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(timeoutScheduler, "scheduler is null");
                y6.e_2 timeout = new y6.e_2(request, 15L, unit, timeoutScheduler);
                h_2 subscribeScheduler = e7.e_2.b;
                Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                // The new callback shares the same app, so its d or a clears the same busy flag.
                HeartbeatCallback callback = new HeartbeatCallback(app);
                try {
                    j_2 observer = new y6.b_2(callback, subscribeScheduler);
                    try {
                        y6.c subscribeTask = new y6.c(observer, timeout);
                        observer.e(subscribeTask);
                        n6.b_2 scheduled = subscribeScheduler.b(subscribeTask);
                        n6.c taskDisposable = subscribeTask.b;
                        // Setup failures other than NullPointerException are wrapped in one, with
                        // the original as cause.
                        q6.a_2.d(taskDisposable, scheduled);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        android.support.v4.media.session.a_2.w(e);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e);
                        throw npe;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    android.support.v4.media.session.a_2.w(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            }
        }

        // 8 * 60 * 60 = 28800. That tick is also a multiple of 600, so a heartbeat may fire just
        // before the timer is replaced.
        if (tick >= 8L * 60 * 60) {
            if (app.heartbeatSubscription != null && !app.heartbeatSubscription.b()) {
                q6.a_2.a(app.heartbeatSubscription);
            }
            app.heartbeatSubscription = null;
            app.startHeartbeat();
        }
    }

    @Override
    public void d(Object response) {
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
    public void a(Throwable t) {
        app.heartbeatBusy.set(false);
    }

    @Override
    public void e(n6.b_2 d) {}
}
