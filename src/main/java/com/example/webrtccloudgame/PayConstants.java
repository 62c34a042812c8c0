package com.example.webrtccloudgame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks of the application: CApplication.topActivity follows the activity
 * in front (the last one resumed) and is cleared when that activity pauses or goes away.
 */
public final class PayConstants implements Application.ActivityLifecycleCallbacks {
    public final CApplication app;

    public PayConstants(CApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app.topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (app.topActivity == activity) {
            app.topActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (app.topActivity == activity) {
            app.topActivity = null;
        }
    }
}
