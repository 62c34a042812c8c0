/*
 * Runs one heartbeat for each queued work item on a background worker thread. The intent action is
 * checked first. A heartbeat request built from the session's username and token then runs
 * synchronously with a 15-second timeout, and its response code decides whether the session is
 * logged out. Failures are logged and swallowed, so one bad item does not stop later ones.
 */
package com.example.webrtccloudgame.service;

import android.content.Intent;
import android.util.Log;

import app.network.RequestFactory;

import com.zalverio.telribex.bean.BaseResponse;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidx.core.app.JobIntentService;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.telribex.Session;

public class PollingService extends JobIntentService {

    private static final String TAG = "PollingService";
    public static final int NO_FLAGS = 0;

    @Override
    protected final void onHandleWork(Intent intent) {
        // A null intent or any other action ends the item without sending a request.
        if (intent == null || !"com.zalverio.telribex.polling_heart".equals(intent.getAction())) {
            Log.w(TAG, "Received invalid intent or action");
            return;
        }
        
        Log.d(TAG, "Processing heartbeat work item");
        // A timeout, an interruption or a request error lands in the catch below, so the response
        // handler runs only when a response has arrived.
        try {
            // 用阻塞方式获取心跳响应
            BaseResponse response = getHeartbeatResponseSync();
            handleHeartbeatResponse(response);
            Log.d(TAG, "Heartbeat completed successfully");
        } catch (Exception e) {
            Log.e(TAG, "Heartbeat failed: " + e.getMessage(), e);
        }
    }

    /**
     * 用阻塞方式获取心跳响应
     */
    private static BaseResponse getHeartbeatResponseSync() throws Exception {
        Log.d(TAG, "Starting synchronous heartbeat");
        RequestFactory.getInstance();
        Single<BaseResponse> heartbeat = RequestFactory.heartbeat(Session.username, Session.userToken);
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        Single<BaseResponse> subscribed = heartbeat.subscribeOn(subscribeScheduler);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler timedScheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(timedScheduler, "scheduler is null");
        // If no result arrives within 15 seconds, the Single fails with a timeout error, which
        // blockingGet rethrows.
        Single<BaseResponse> timed = subscribed.timeout(15L, unit, timedScheduler);
        // Block the worker thread until the result arrives. On interruption the upstream is
        // disposed and the interruption is rethrown; an error takes precedence over any value.
        return timed.blockingGet();
    }

    /**
     * A null response is ignored.
     */
    public static void handleHeartbeatResponse(BaseResponse response) {
        if (response == null) {
            Log.w(TAG, "Received null heartbeat response");
            return;
        }

        int rc = response.getRc();
        Log.d(TAG, "Heartbeat response code: " + rc);

        // Only rc -36 and -37 act, calling logout with 1 and 2 respectively; any other code is
        // only logged.
        if (rc == -36) {
            Log.w(TAG, "Token expired, triggering logout");
            Session.logout(1);
        } else if (rc == -37) {
            Log.w(TAG, "Token invalid, triggering logout");
            Session.logout(2);
        }
    }

    /**
     * Adds a log line on each start, then delegates unchanged.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "ACTION_POLLING111");
        return super.onStartCommand(intent, flags, startId);
    }
}
