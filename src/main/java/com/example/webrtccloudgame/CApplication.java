/*
 * Sets up the process at launch. It restores the stored session from decrypted preferences, loads
 * the feature switches and night mode, registers lifecycle observers, and reads an extra parameter
 * from the installed package file. It registers itself as a session listener, so a login refresh
 * starts the heartbeat timer and a logout stops it. The timer ticks once per second on the
 * computation scheduler and is delivered on the main thread to a HeartbeatCallback. That callback
 * sends heartbeat requests and restarts the timer through startHeartbeat. heartbeatBusy and
 * heartbeatSubscription are the state shared with those callbacks.
 */
package com.example.webrtccloudgame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.base.DispatchListener;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.LogFile;
import app.telribex.Session;
import app.telribex.SessionListener;
import app.dispatch.ActionDispatcher;
import app.render.overlay.CallbackHub;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import parser.EmojiMetadataParser;
import app.web.WebUrlHelper;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import webtrc.ss.CryptFactory;

public class CApplication extends Application implements SessionListener {

    /**
     * Set at the start of onCreate, so it is null for any code that reads it before then.
     */
    public static Context appContext;
    /**
     * True while a heartbeat request is in flight, so HeartbeatCallback skips ticks that would
     * overlap it. That callback's onSuccess and onError set it back to false.
     */
    public final AtomicBoolean heartbeatBusy = new AtomicBoolean(false);

    // 类加载时创建单线程执行器（未保留引用）
    static {
        // Factory kind 0 names any thread it creates deferred-startup-init.
        Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    }

    public static Context getAppContext() {
        return appContext;
    }
    /** 前台/后台 */
    public boolean inForeground = false;
    public Activity topActivity;
    /**
     * The current one-second timer. startHeartbeat replaces it, onLogout disposes it and sets it
     * to null, and HeartbeatCallback restarts it once the tick count reaches 28800.
     */
    public Disposable heartbeatSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // ===== 启动期 =====
        LogFile.context = getApplicationContext();
        TelriBexUtils.getDeviceId(this);

        // 屏幕自适应
        AutoSizeConfig.getInstance()
                .setLog(false)
                .setExcludeFontScale(true)
                .setScreenHeight(getResources().getDisplayMetrics().heightPixels)
                .setOnAdaptListener(new CallbackHub(6));

        // ===== 会话恢复 =====
        Session.clear();
        // Session is cleared before these fields are filled, so nothing from an earlier state
        // survives. The listener is added only after the fields are set.
        Session.username    = TelriBexUtils.getDecryptedString(appContext, "username");
        Session.userToken   = TelriBexUtils.getDecryptedString(appContext, "token");
        // The access token also becomes CryptFactory's AES password, so both hold the same value.
        CryptFactory.AES_PWD = Session.accessToken = TelriBexUtils.getDecryptedString(appContext, "accesstoken");
        Session.listeners.add(this);

        // ===== 启动后延迟 5s 执行的任务（主线程 Handler）=====
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // A session restored from the preferences starts the heartbeat as a login would.
            if (Session.isLoggedIn()) startHeartbeat();
        }, 5000L);

        // 统一调度器
        ActionDispatcher.getInstance().context = getApplicationContext();

        // 偏好读取
        WebUrlHelper.audioSupport = TelriBexUtils.getSavedBoolean(appContext, "global_audio_support", true);
        // A switch whose key was never saved falls back to its default: audio, orientation, IME
        // input and multi sync are on, and the microphone is off.
        WebUrlHelper.micSupport  = TelriBexUtils.getSavedBoolean(appContext, "global_mic_support", false);
        WebUrlHelper.orientationSupport    = TelriBexUtils.getSavedBoolean(appContext, "global_orientation_support", true);
        WebUrlHelper.imeInput = TelriBexUtils.getSavedBoolean(appContext, "ime input", true);
        WebUrlHelper.multiSync = TelriBexUtils.getSavedBoolean(appContext, "global_multi_sync", true);
        // Errors that RxJava cannot deliver to any subscriber go to this DispatchListener instead
        // of the default handler.
        RxJavaPlugins.setErrorHandler(new DispatchListener(2, this));

        // 生命周期观察
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                inForeground = true;
            }
            @Override
            public void onStop(LifecycleOwner owner) {
                inForeground = false;
            }
        });

        // 夜间模式
        int dayNightMode = getSharedPreferences("cp_config", Context.MODE_PRIVATE).getInt("ui_show_mode", 0);
        // A missing key reads as 0. Mode 0 maps to follow-system (-1), 1 to always light and 2 to
        // always dark. Any other value leaves the AppCompat default unchanged.
        switch (dayNightMode) {
            case 0: AppCompatDelegate.setDefaultNightMode(-1); break;
            case 1: AppCompatDelegate.setDefaultNightMode(1);  break;
            case 2: AppCompatDelegate.setDefaultNightMode(2);  break;
        }

        // Activity 生命周期回调
        registerActivityLifecycleCallbacks(new PayConstants(this));

        // ===== 从安装包中读取附加参数（含 bd_vid）=====
        String agent = null;
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            if (applicationInfo != null) {
                // sourceDir is the path of the installed base APK file.
                agent = applicationInfo.sourceDir;
            }
        } catch (Exception ex) {
            Log.d("异常", ex.getMessage());
        }
        final String sourceDir = agent;

        if (!TextUtils.isEmpty(sourceDir)) {
            // Reads the value stored under this numeric ID from the APK file. An empty or null
            // result skips the decoding steps below.
            agent = EmojiMetadataParser.readValue(new File(sourceDir), 1896449981);
        }
        if (!TextUtils.isEmpty(agent)) {
            // Quote and # characters are stripped so that only the Base64 text is passed to the
            // decoder.
            agent = agent.replaceAll("\"", "");
            agent = agent.replaceAll("#", "");
        }
        String result = "";

        try {
            // Invalid Base64 makes decode throw IllegalArgumentException. The catch below handles
            // it and result stays an empty string.
            if (!TextUtils.isEmpty(agent)) {
                //返回base64解码结果
                result = new String(Base64.decode(agent.getBytes(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // result 可能是空串
        if (!TextUtils.isEmpty(result)) {
            // Text that is not JSON, or that lacks bd_vid, throws JSONException, and lastAccount
            // keeps its previous value.
            try {
                JSONObject obj = new JSONObject(result);
                GuestManager.lastAccount = obj.getString("bd_vid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Session.notifyRefresh calls this after a login stored a new session (GuestManager.applyLogin).
     */
    @Override
    public void onRefresh() {
        // With no logged-in session, a refresh leaves the timer untouched.
        if (!Session.isLoggedIn()) return;
        startHeartbeat();
    }

    @Override
    public void onLogout(int reason) {
        Context ctx = appContext;
        // Reason 1 shows the session-expired toast and reason 2 the client-exit tip. Any other
        // reason shows nothing, but the heartbeat is still stopped below.
        if (reason == 1) {
            // session expired
            TelriBexUtils.makeToast(ctx, ctx.getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
        } else if (reason == 2) {
            TelriBexUtils.makeToast(ctx, ctx.getString(R.string.client_exit_tips1), Toast.LENGTH_SHORT).show();
        }
        // In sync mode, a type 40 event with id 0 is posted on the default EventBus for its
        // subscribers.
        if(HomeFragment.isSyncMode) {
            MessageEvent messageEvent = new MessageEvent(40);
            messageEvent.setId(0);
            EventBus.getDefault().post(messageEvent);
        }

        // Disposing stops the ticks, so no heartbeat goes out after logout. Setting the field to
        // null shows that no timer is active.
        if (heartbeatSubscription != null && !heartbeatSubscription.isDisposed()) {
            heartbeatSubscription.dispose();
        }
        heartbeatSubscription = null;

    }
    /**
     * Disposes any running timer first so that only one runs. It then starts an interval whose
     * tick 0 fires at once, followed by one tick per second. HeartbeatCallback skips tick 0, so
     * the first request goes out at tick 600, ten minutes after the start.
     */
    public final void startHeartbeat() {
        if (heartbeatSubscription != null && !heartbeatSubscription.isDisposed()) {
            heartbeatSubscription.dispose();
        }
        heartbeatSubscription =
                Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new HeartbeatCallback(this));


    }








}
