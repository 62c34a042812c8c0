/*
 * Base for the app's activities. onCreate runs a fixed sequence: beforeCreate, the framework
 * create, registration with Session.listeners and the EventBus, layout, loading dialog, view
 * binding, transition and status-bar setup, then initData and initViews. onDestroy undoes the
 * registrations and the binding. Work that must not run while the activity is paused or its state
 * is saved is queued by runWhenResumed and drained in onResume. Subclasses share the
 * loading-dialog helpers, permission result forwarding and empty session, EventBus and permission
 * callbacks.
 */
package app.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.webrtccloudgame.dialog.TipsDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.callback.LoadingDialog;
import app.telribex.PermissionCallback;
import app.telribex.PermissionHelper;
import app.telribex.Session;
import app.telribex.SessionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity that binds views, owns the loading dialog, registers with Session.listeners and
 * the EventBus, and holds runnables until the next resume.
 */
public abstract class BaseActivity2 extends AppCompatActivity
        implements SessionListener, PermissionCallback {

    public Unbinder unbinder;
    public Context context;
    public BaseActivity2 activity;
    public LoadingDialog loadingDialog;
    public final PermissionHelper permissionHelper = new PermissionHelper();
    /**
     * Starts true, so runWhenResumed queues work until the first onResume.
     */
    public boolean isPause = true;
    public final ArrayList<Runnable> postResumeRunnableList = new ArrayList<>();

    public abstract void initViews();

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void initBase() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Reflection reaches the current ActivityThread and sets its mHiddenApiWarningShown
            // field to true; any failure is only printed, so the registrations below still happen.
            try {
                //指定使用反射特性
                Class<?> mClass = Class.forName("android.app.ActivityThread");
                //获得ActivityThread中的currentActivityThread方法
                Method mMethod = mClass.getDeclaredMethod("currentActivityThread");
                mMethod.setAccessible(true);
                Object mActivityThread = mMethod.invoke(null); //获得currentActivityThread 的返回值
                Field mField = mClass.getDeclaredField("mHiddenApiWarningShown");
                mField.setAccessible(true);
                mField.setBoolean(mActivityThread, true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        context = getApplicationContext();
        // Set here, before onCreate builds the LoadingDialog from this field; creating the dialog
        // earlier would pass null.
        activity = this;
        Session.listeners.add(this);
        EventBus.getDefault().register(this);
    }

    public void beforeCreate() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can act before the framework's own create
        // step.
        beforeCreate();
        super.onCreate(savedInstanceState);
        initBase();
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getLayoutId());
        loadingDialog = new LoadingDialog(activity);
        unbinder = ButterKnife.bind(this);
        if (!(this instanceof ClientActivity)) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initData(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        postResumeRunnableList.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pairs with the registrations in initBase, so the bus and Session.listeners stop calling
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        ArrayList listeners = Session.listeners;
        if (listeners.size() > 0) {
            listeners.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // ClientActivity keeps the default transition; other screens slide back out to the right,
        // mirroring the slide-in set in onCreate.
        if (!(this instanceof ClientActivity)) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        if (postResumeRunnableList.size() > 0) {
            // Runs in queue order. The size is read on every pass, so a runnable added while
            // draining also runs before the clear.
            for (int i = 0; i < postResumeRunnableList.size(); i++) {
                postResumeRunnableList.get(i).run();
            }
        }
        postResumeRunnableList.clear();
    }

    public final void showExitTips(String msg) {
        final TipsDialog tipsDialog = new TipsDialog(activity);
        tipsDialog.setTitle(getString(R.string.exit_tips_title));
        // Confirming the dialog (kind 0) dismisses the loading dialog and kills the app's process.
        tipsDialog.callback = new DispatchListener(0, BaseActivity2.this);
        tipsDialog.show();
    }

    /**
     * Returns true when the runnable was queued for the next onResume, which happens while paused
     * or once fragment state is saved (when committing a fragment transaction throws). False means
     * nothing was queued and the caller runs the work now.
     */
    public boolean runWhenResumed(Runnable runnable, boolean z) {
        if (isPause || getSupportFragmentManager().isStateSaved()) {
            postResumeRunnableList.add(runnable);
            return true;
        }
        return false;
    }

    public final void showLoading(String msg) {
        // A null message shows the dialog with its default content; either way nothing happens
        // while it is already showing.
        if (msg == null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.showMessage(msg);
            }
        }
    }

    public final void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLogout(int remaining) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent eventLogin) {
    }

    @Override
    public void onGranted(int requestCode) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDenied(int requestCode) {
    }

    /**
     * A request error from a presenter. Screens that show errors override this.
     */
    public void onError(int code, String msg) {
    }

    public void showLoading() {
        showLoading(null);
    }
}
