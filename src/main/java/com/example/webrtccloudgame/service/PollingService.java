package com.example.webrtccloudgame.service;

import android.content.Intent;
import android.util.Log;

import api.ApiManager;

import com.zalverio.telribex.bean.BaseResponse;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import user.UserManager;

import y.i_2;

import z5.k;

public class PollingService extends i_2 {

    private static final String TAG = "PollingService";
    public static final int NO_FLAGS = 0;

    @Override // y.i_2
    public final void c(Intent intent) {
        // Only the polling_heart action is handled; a null intent or any other action is logged
        // and ignored.
        if (intent == null || !"com.zalverio.telribex.polling_heart".equals(intent.getAction())) {
            Log.w(TAG, "Received invalid intent or action");
            return;
        }
        
        Log.d(TAG, "Processing heartbeat work item");
        // Any failure, including an interrupted wait, is only logged, so one failed heartbeat
        // never stops later work items.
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
        k heartbeat = ApiManager.getInstance().heartbeat(UserManager.userId, UserManager.token);
        m6.d_2 subscribeScheduler = q6.a_2.b;
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        k6.d_2 subscribed = new k6.d_2<>(heartbeat, subscribeScheduler);
        TimeUnit unit = TimeUnit.SECONDS;
        m6.b_2 timedScheduler = q6.a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(timedScheduler, "scheduler is null");
        k timed = new k6.e_2<>(subscribed, unit, timedScheduler);
        g6.c observer = new g6.c<>();
        timed.a(observer);
        // Block the worker thread until the result arrives
        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException e) {
                // On interruption the observer is marked and its upstream, when present, is
                // disposed before the interruption is rethrown.
                observer.d = true;
                a6.b_2 upstream = observer.c;
                if (upstream != null) {
                    upstream.dispose();
                }
                throw n6.b_2.b(e);
            }
        }
        // An error is checked first and takes precedence over any value.
        Throwable error = observer.b;
        if (error != null) {
            throw n6.b_2.b(error);
        }
        return (BaseResponse) observer.a;
    }

    public static void handleHeartbeatResponse(BaseResponse response) {
        if (response == null) {
            Log.w(TAG, "Received null heartbeat response");
            return;
        }

        int rc = response.getRc();
        Log.d(TAG, "Heartbeat response code: " + rc);

        // Only -36 and -37 log the user out, each with its own reason code; every other code is
        // ignored.
        if (rc == -36) {
            Log.w(TAG, "Token expired, triggering logout");
            UserManager.logout(1);
        } else if (rc == -37) {
            Log.w(TAG, "Token invalid, triggering logout");
            UserManager.logout(2);
        }
    }

    @Override // y.i_2
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "ACTION_POLLING111");
        return super.onStartCommand(intent, flags, startId);
    }
}
