/*
 * Login screen that stacks login pages as fragments in one container and passes their actions to a
 * LoginController presenter. Pages call onCredentialAction, onViewAction and onCredentials with
 * numeric action ids; each id either pushes a page through showPage or starts a request on the
 * controller. Results come back through onLoginSucceeded, onSmsCodeSent, showBindPage,
 * showResetPage and onError, and through EventBus messages. The phone being verified, the
 * BindViewModel credentials and the pending history account are shared across these steps. The
 * phone and agreement flag are saved and restored so that a recreated screen can check the pages
 * the fragment manager brings back.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import butterknife.BindView;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.dialog.TipsDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.HistoryBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.MessageLoginEvent;
import com.zalverio.telribex.bean.NetResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.ThreadMode;

import app.account.LoginController;
import app.account.LoginResponseCallback;
import app.account.LoginSupplier;
import app.account.ResetOrWechatCallback;
import app.account.SmsLoginSupplier;
import app.analytics.AnalyticsTracker;
import app.analytics.ApiResponseMapper;
import app.analytics.EventParams;
import app.analytics.TrackerContext;
import auth.GoogleLoginFlow;
import auth.QqUiListener;
import app.base.BaseActivity;
import app.base.BaseFragment2;
import callback.BindCallback;
import app.callback.QqLoginCallback;
import callback.SmsSentCallback;
import androidx.core.content.ContextCompat;
import app.dispatch2.CallbackDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.network.WeChatApi;
import presenter.LoginPresenter;
import qq.TencentHelper;
import rom.RomUtils;
import app.text.StringUtils;
import app.telribex.TelriBexUtils;
import app.telribex.PermissionHelper;
import app.contract.LoginView;

public class Login2Activity extends BaseActivity implements LoginView, LoginPresenter {

    /**
     * Static, so every instance of this screen shares it; it is written to and read from saved
     * state under "login.agreement".
     */
    public static boolean agreementChecked;

    /**
     * Set in initViews; showPage, goBack, resetToPasswordPage and the back-stack checks all rely
     * on it being assigned by then.
     */
    public FragmentManager fragmentManager;
    public IWXAPI wxApi;
    public TencentHelper tencentHelper;
    /**
     * The number the SMS flow works on: set by actions 2 and 10, restored from "login.account" in
     * onCreate, or taken from a restored verify page. isSessionValid checks it before code
     * verification, SMS login and password reset.
     */
    public String phone;
    /**
     * The verify page currently on the stack; set when a new verify page is pushed, or found by
     * its "verify" tag after a restore.
     */
    public LoginVerifyFragment verifyFragment;
    public BindViewModel verifyViewModel;
    /**
     * Only onCredentials sets this to true, together with historyName and historySecret; every
     * other login path clears it, so only that path saves an account to history in
     * onLoginSucceeded.
     */
    public boolean historyPending;
    public String historyName;
    public String historySecret;
    /**
     * Built in initViews and shared with the controller; onDestroy closes any of its events that
     * are still open.
     */
    public TrackerContext loginTracker;
    /**
     * The Google sign-in flow started by action 18; while it is not cancelled, a second one is not
     * started, and onDestroy cancels it.
     */
    public GoogleLoginFlow pendingTask;
    /**
     * True when onCreate received saved state; initViews then skips the entry-source report.
     */
    public boolean restored;
    public Disposable disposable;

    /**
     * The back arrow and the logo are switched together: inner pages show the arrow and hide the
     * logo, and the first page does the reverse.
     */
    @BindView(R.id.ll_ad)
    View adView;
    @BindView(R.id.fragment2_container)
    FrameLayout container;
    @BindView(R.id.iv_ad_close)
    ImageView ivAdDismiss;
    @BindView(R.id.iv_back)
    ImageView ivback;
    @BindView(R.id.ll_logo)
    View rlLogo;
    @BindView(R.id.success_tips)
    RelativeLayout tips;
    @BindView(R.id.tv_ad_description)
    TextView tvAdStr;

    /**
     * Credential actions from the pages: 6 is a plain password login, 8 a tracked sub-account
     * login, and 13 a password reset for the stored phone. For 8, first and second are passed on
     * as the account and password; for 13 they go to resetPassword after the phone.
     */
    @Override
    public final void onCredentialAction(int actionId, String first, String second) {
        // The action is ignored once the activity is finishing or destroyed, when there is no
        // presenter, or when the fragment manager has already saved its state.
        if (isFinishing() || isDestroyed() || presenter == null || getSupportFragmentManager().isStateSaved()) return;
        // Cleared here so that a login from this path never writes the remembered history account.
        historyPending = false;
        if (actionId == 6) {
            ((LoginController) presenter).loginWithPassword(first, second);
            return;
        }
        if (actionId == 8) {
            LoginController controller = (LoginController) presenter;
            // When the controller's view is not attached, the action is dropped without any
            // message.
            if (controller.isViewAttached()) {
                TrackerContext tracker = controller.tracker;
                AnalyticsTracker event = tracker.getTracker("subaccount", Collections.EMPTY_MAP);
                // The request runs on the io scheduler and is delivered on the main thread. It is
                // bound to the lifecycle of the controller's callback activity, so it is disposed
                // when that activity ends; the "subaccount" event goes to LoginResponseCallback
                // with the request.
                controller.trackedLogin(event, "ramlogin", LoginController.credentials(first, second, "password"),
                                new LoginSupplier(controller, first, second, 0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(((BaseActivity) controller.callback).bindToLifecycle())
                        .subscribe(new LoginResponseCallback(controller, event, 1));
            }
        } else if (actionId == 13 && isSessionValid()) {
            LoginController controller = (LoginController) presenter;
            String phone1 = phone;
            if (controller.isViewAttached()) {
                RequestFactory.getInstance();
                // The stored phone, not a value from the page, identifies the account. The same
                // callback class is used with 1 for the WeChat token exchange.
                RequestFactory.resetPassword(phone1, first, second)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(((BaseActivity) controller.callback).bindToLifecycle())
                        .subscribe(new ResetOrWechatCallback(controller, 0));
            }
        }
    }

    @Override
    public final void onViewAction(int actionId, String account) {
        if (isFinishing() || isDestroyed() || presenter == null || getSupportFragmentManager().isStateSaved()) return;
        switch (actionId) {
            // Ids 0 and 16 both behave like the back key.
            case 0:
                goBack();
                break;
            case 16:
                goBack();
                break;
            case 7:
                ivback.setVisibility(View.VISIBLE);
                rlLogo.setVisibility(View.GONE);
                showPage(new LoginSubAccountFragment(), "sublogin");
                break;
            case 5:
                // The top page is popped first, so the new page takes its place instead of
                // stacking on it. The pop and the later commit run in the order they were queued.
                if (fragmentManager.getBackStackEntryCount() > 1) fragmentManager.popBackStack();
                // With an account, the password page gets it as its "account" argument; without
                // one, it opens empty.
                if (account != null) {
                    LoginPwdFragment loginPwdFragment = new LoginPwdFragment();
                    Bundle args = new Bundle();
                    args.putString("account", account);
                    loginPwdFragment.setArguments(args);
                    showPage(loginPwdFragment, "password");
                } else {
                    showPage(new LoginPwdFragment(), "password");
                }
                break;
            case 17: {
                // Same replace-the-top pattern as id 5, but for the main login page; the account
                // argument is put even when null.
                if (fragmentManager.getBackStackEntryCount() > 1) fragmentManager.popBackStack();
                LoginFragment loginFragment = new LoginFragment();
                Bundle args = new Bundle();
                args.putString("account", account);
                loginFragment.setArguments(args);
                showPage(loginFragment, "login");
                break;
            }
            case 9:
                showPage(new LoginForgetFragment(), "forgetpwd");
                ivback.setVisibility(View.VISIBLE);
                rlLogo.setVisibility(View.GONE);
                break;
            case 10:
                // Ids 10 and 2 remember the phone and request a code of type 1 or 0 with the flag
                // false. Ids 11 and 3 send the same types with the flag true and leave phone
                // unchanged.
                phone = account;
                ((LoginController) presenter).requestCode(1, account, false);
                break;
            case 2:
                phone = account;
                ((LoginController) presenter).requestCode(0, account, false);
                break;
            case 12:
                // Here account holds the entered code, which is checked against the stored phone;
                // CallbackDispatcher receives the code and 20.
                if (isSessionValid()) {
                    LoginController controller = (LoginController) presenter;
                    String phone1 = phone;
                    if (controller.isViewAttached()) {
                        RequestFactory.getInstance();
                        RequestFactory.verifyCode(phone1, account)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .to(((BaseActivity) controller.callback).bindToLifecycle())
                                .subscribe(new CallbackDispatcher(controller, account, 20, false));
                    }
                }
                break;
            case 4:
                // SMS login pairs the stored phone with the code in account and is tracked as a
                // "verification_code" event under "smslogin".
                if (isSessionValid()) {
                    historyPending = false;
                    LoginController controller = (LoginController) presenter;
                    String phone1 = phone;
                    if (controller.isViewAttached()) {
                        TrackerContext tracker = controller.tracker;
                        AnalyticsTracker event = tracker.getTracker("verification_code", Collections.EMPTY_MAP);
                        controller.trackedLogin(event, "smslogin", LoginController.credentials(phone1, account, "code"),
                                        new SmsLoginSupplier(controller, phone1, account, this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .to(((BaseActivity) controller.callback).bindToLifecycle())
                                .subscribe(new LoginResponseCallback(controller, event, 0));
                    }
                }
                break;
            case 11:
                ((LoginController) presenter).requestCode(1, account, true);
                break;
            case 3:
                ((LoginController) presenter).requestCode(0, account, true);
                break;
            case 15:
                // WeChat login only sends the auth request here; onLoginMessageEvent exchanges a
                // code from a type-1 message for an access token. When the app is missing, a toast
                // is shown.
                if (wxApi != null && wxApi.isWXAppInstalled()) {
                    historyPending = false;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                } else {
                    TelriBexUtils.showToast(this, 0, getString(R.string.info_wx_install_str));
                }
                break;
            case 14:
                loginWithQq();
                break;
            case 18: {
                // Two guards stop a new Google flow: one that is still running, and a nonzero
                // counter on the controller. Otherwise a "google" event tagged auth_flow
                // bottom_sheet is created and the new flow is kept in pendingTask.
                GoogleLoginFlow task = pendingTask;
                if (task != null) {
                    boolean cancelled;
                    // Read under the task's own lock, the same lock onDestroy holds when it sets
                    // the flag.
                    synchronized (task) {
                        cancelled = task.cancelled;
                    }
                    // a flow that is still running is not started twice
                    if (!cancelled) {
                        return;
                    }
                }
                if (((LoginController) presenter).counter.get() > 0) {
                    return;
                }
                TrackerContext tracker = loginTracker;
                Map map = EventParams.paramsOf("auth_flow", "bottom_sheet");
                try {
                    map.putAll(Collections.EMPTY_MAP);
                } catch (RuntimeException | LinkageError ignored) {
                }
                AnalyticsTracker event = tracker.getTracker("google", map);
                CallbackDispatcher dispatcher = new CallbackDispatcher(this, event, 29, false);
                // The flow reports through a CallbackDispatcher that carries the "google" event
                // and 29.
                GoogleLoginFlow flow = new GoogleLoginFlow(this, dispatcher);
                historyPending = false;
                pendingTask = flow;
                break;
            }
        }
    }

    @Override
    public final void initBase() {
        super.initBase();
        (wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)).registerApp("YOUR_WECHAT_APP_ID");
        tencentHelper = new TencentHelper(this);
    }

    @Override
    public final void onError(int code, String message) {
        if (code == -38) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.setMessage(message);
            dialog.show();
            return;
        }
        TelriBexUtils.showShortToast(context, message);
    }

    @Override
    public final void initViews() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color2));
        // dark status bar icons, done per ROM
        if (RomUtils.hasAnyProperty("ro.miui.ui.version.code", "ro.miui.ui.version.name", "ro.miui.internal.storage")) {
            Window window = getWindow();
            if (window != null) {
                Class<?> windowClass = window.getClass();
                try {
                    Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkStatusFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
                    setExtraFlags.invoke(window, darkStatusFlag, darkStatusFlag);
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } catch (Exception ignored) {
                }
            }
        } else {
            // Flyme is detected from its properties or, failing that, by "Flyme" in
            // ro.build.display.id read from system build.prop. A read error is only printed and
            // counts as not Flyme.
            boolean flyme = RomUtils.hasAnyProperty("persist.sys.use.flyme.icon", "ro.meizu.setupwizard.flyme", "ro.flyme.published");
            if (!flyme) {
                Properties properties = new Properties();
                File file = new File(Environment.getRootDirectory(), "build.prop");
                try (FileInputStream in = new FileInputStream(file)) {
                    properties.load(in);
                    if (properties.containsKey("ro.build.display.id")) {
                        String displayId = properties.getProperty("ro.build.display.id");
                        if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
                            flyme = true;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!flyme) {
                // On other ROMs, the standard light-status-bar flag gives dark icons over the
                // coloured bar.
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                Window window = getWindow();
                // On Flyme, the dark-icon flag is ORed into the window's meizuFlags by reflection,
                // and the attributes are set back. Errors are ignored.
                if (window != null) {
                    try {
                        WindowManager.LayoutParams params = window.getAttributes();
                        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        meizuFlags.setInt(params, darkFlag.getInt(null) | meizuFlags.getInt(params));
                        window.setAttributes(params);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // The login source comes from the starting intent and is null when that extra is absent.
        TrackerContext tracker = new TrackerContext(new ApiResponseMapper(1), getIntent().getStringExtra("analytics_login_source"));
        loginTracker = tracker;
        // the entry source is reported once, and not again after a restore
        if (!tracker.enabled) {
            tracker.enabled = true;
            if (!restored) {
                EventParams.paramsOf("entry_source", tracker.appId);
            }
        }

        // The controller is attached before any page exists, so page actions that check presenter
        // find it set.
        LoginController controller = new LoginController(loginTracker);
        presenter = controller;
        controller.attachView(this);

        fragmentManager = getSupportFragmentManager();

        // The view model survives configuration changes but not a new process, so after process
        // death its bind fields are null.
        verifyViewModel = (BindViewModel) new ViewModelProvider(this).get(BindViewModel.class);

        // A verify page brought back by the fragment manager fills phone if the saved state had
        // none. It is kept only while its own phone passes validation; otherwise its back stack
        // entry is popped and the field is cleared.
        Fragment verifyFrag = fragmentManager.findFragmentByTag("verify");
        if (verifyFrag instanceof LoginVerifyFragment) {
            verifyFragment = (LoginVerifyFragment) verifyFrag;
            // readArguments is called before each read of the fragment's phone; the saved phone
            // wins over the fragment's when both exist.
            if (phone == null) {
                verifyFragment.readArguments();
                phone = verifyFragment.phone;
            }
            LoginVerifyFragment restoredFragment = verifyFragment;
            restoredFragment.readArguments();
            if (!TelriBexUtils.isPhoneNumber(restoredFragment.phone)) {
                fragmentManager.popBackStack("verify", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                verifyFragment = null;
            }
        }

        // A restored bind page is kept only when the view model still has an account and a
        // non-empty secret. Otherwise the page and everything above it are popped and the
        // session-expired toast is shown.
        if (fragmentManager.findFragmentByTag("bind") != null) {
            BindViewModel viewModel = verifyViewModel;
            if (viewModel.bindAccount != null) {
                String secret = viewModel.bindSecret;
                if (secret == null || secret.isEmpty()) {
                    fragmentManager.popBackStack("bind", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    TelriBexUtils.showShortToast(this, getString(R.string.session_expired));
                }
            } else {
                fragmentManager.popBackStack("bind", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                TelriBexUtils.showShortToast(this, getString(R.string.session_expired));
            }
        }

        // On a fresh start, the password page opens when saved history accounts exist, and the
        // main login page when there are none. Restored pages instead set the arrow and logo from
        // the back-stack depth.
        if (fragmentManager.getFragments().isEmpty()) {
            if (!TelriBexUtils.loadHistoryAccounts(activity).isEmpty()) {
                showPage(new LoginPwdFragment(), "password");
            } else {
                showPage(new LoginFragment(), "login");
            }
        } else {
            boolean hasBackStack = fragmentManager.getBackStackEntryCount() > 1;
            ivback.setVisibility(hasBackStack ? View.VISIBLE : View.GONE);
            rlLogo.setVisibility(hasBackStack ? View.GONE : View.VISIBLE);
        }
        ivback.setOnClickListener(new GenericClickListener(5, this));
        // The title-bar action leaves the login screen without signing in.
        findViewById(R.id.tv_title_function).setOnClickListener(v -> finish());
        String ver = TelriBexUtils.getAppVersionName(activity, getPackageName());
        String deviceId = TelriBexUtils.getDeviceId(CApplication.appContext);
        // The login-page banner; QqLoginCallback shows its first title.
        ApiClient.getInstance().getApi().getBanners(ver, deviceId, null).subscribeOn(Schedulers.io()).subscribe(new QqLoginCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login2;
    }

    /**
     * Pages are added on top, not swapped, so the pages below stay in place. Each entry is named
     * by its tag, which lets popBackStack(tag, INCLUSIVE) remove it with everything above. Once
     * state is saved, the page is dropped without notice.
     */
    public final void showPage(BaseFragment2 fragment, String tag) {
        if (isFinishing() || isDestroyed() || fragmentManager.isStateSaved()) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment2_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public final boolean isSessionValid() {
        // Returns true for a valid stored phone; otherwise it shows the toast, unwinds to the
        // password page and returns false, so callers just stop.
        if (TelriBexUtils.isPhoneNumber(phone)) return true;
        TelriBexUtils.showShortToast(this, getString(R.string.session_expired));
        resetToPasswordPage();
        return false;
    }

    /**
     * Each popBackStackImmediate() call lowers the back stack count at once, so the loop ends.
     */
    public final void resetToPasswordPage() {
        while (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        }
        ivback.setVisibility(View.GONE);
        rlLogo.setVisibility(View.VISIBLE);
        // After unwinding, the one remaining page may be the main login page, and it is swapped
        // for the password page. The swap is not put on the back stack, so the count stays at one
        // and goBack then finishes.
        if (!(fragmentManager.findFragmentById(R.id.fragment2_container) instanceof LoginPwdFragment)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment2_container, new LoginPwdFragment(), "password");
            transaction.commit();
        }
    }

    /**
     * The credentials are stored in the view model before the bind page is pushed; initViews and
     * the type-7 message both read them from there.
     */
    public final void showBindPage(String account, String secret, String token) {
        if (isFinishing() || isDestroyed()) return;
        // If runWhenResumed accepts the callback, this call ends here; the same account, secret and
        // token travel in the callback.
        if (runWhenResumed(new BindCallback(this, account, secret, token), false)) return;
        BindViewModel viewModel = verifyViewModel;
        viewModel.bindAccount = account;
        viewModel.bindSecret = secret;
        viewModel.bindToken = token;
        showPage(new LoginBindFragment(), "bind");
        rlLogo.setVisibility(View.VISIBLE);
        ivback.setVisibility(View.VISIBLE);
    }

    /**
     * On success, the bind credentials are cleared, the remembered account is saved to history
     * when pending, a result is set, and MainActivity is started before this screen finishes.
     */
    public final void onLoginSucceeded(NetResponse data) {
        if (isFinishing() || isDestroyed()) return;
        // If runWhenResumed takes the callback, the response is carried by it and nothing below runs
        // now.
        if (runWhenResumed(() -> onLoginSucceeded(data), false)) return;

        BindViewModel viewModel = verifyViewModel;
        if (viewModel != null) {
            viewModel.bindToken = null;
            viewModel.bindSecret = null;
            viewModel.bindAccount = null;
        }

        // Example: with history [a, b, c] and a login as b, b is found at index 1 and removed,
        // then inserted first, giving [b, a, c]. Only the first five entries are written back by
        // index.
        if (historyPending && historyName != null && historySecret != null) {
            String name = historyName;
            String secret = historySecret;
            ArrayList<HistoryBean> history = TelriBexUtils.loadHistoryAccounts(this);
            int existingIndex = -1;
            for (int i = 0; i < history.size(); i++) {
                // When names repeat, the last match is the one removed.
                if (history.get(i).getUuname().equals(name)) existingIndex = i;
            }
            if (existingIndex >= 0) history.remove(existingIndex);
            history.add(0, new HistoryBean(name, secret));
            // at most five accounts are kept
            for (int i = 0; i < Math.min(5, history.size()); i++) {
                TelriBexUtils.saveEncryptedString(
                        this, StringUtils.concat(i, "hisusername"), history.get(i).getUuname());
                TelriBexUtils.saveEncryptedString(
                        this, "hisusersec" + i, history.get(i).getUuvalue());
            }
        }

        new Intent().putExtra("arg1", 1);
        setResult(36864);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void onSmsCodeSent(int type, boolean success, boolean alreadyExists) {
        if (isFinishing() || isDestroyed()) return;
        // If runWhenResumed takes the callback, the type and both flags are carried by it and
        // nothing below runs now.
        if (runWhenResumed(new SmsSentCallback(this, success, alreadyExists, type), false)) return;
        // A failed send ends here with no message; the error path is left to the request's own
        // handling.
        if (!success) return;
        TelriBexUtils.makeToast(activity, getString(R.string.login_ems_success), 0).show();

        // Type 2 shows only the success toast and opens no page.
        if (type == 2) return;

        // When the flag is set, the existing verify page restarts its resend countdown, and the
        // tag lookup covers a field that is not set. Otherwise a new verify page is pushed with
        // the stored phone and the type.
        if (alreadyExists) {
            LoginVerifyFragment vf = verifyFragment;
            if (vf == null) {
                vf = (LoginVerifyFragment) fragmentManager.findFragmentByTag("verify");
            }
            if (vf != null) {
                vf.startResendCountdown();
            }
        } else {
            String phone1 = phone;
            LoginVerifyFragment vf1 = new LoginVerifyFragment();
            Bundle args = new Bundle();
            args.putString("arg_phone", phone1);
            args.putInt("arg_type", type);
            vf1.setArguments(args);
            verifyFragment = vf1;
            showPage(vf1, "verify");
            ivback.setVisibility(View.VISIBLE);
            rlLogo.setVisibility(View.GONE);
        }
    }

    public final void showResetPage(String code) {
        if (isFinishing() || isDestroyed()) return;
        // If runWhenResumed takes the callback, the code is carried by it and nothing below runs
        // now.
        if (runWhenResumed(() -> showResetPage(code), false)) return;
        // The reset page receives the verified code as its "code" argument.
        LoginResetFragment fragment = new LoginResetFragment();
        Bundle args = new Bundle();
        args.putString("code", code);
        fragment.setArguments(args);
        showPage(fragment, "resetPwd");
        rlLogo.setVisibility(View.GONE);
        ivback.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCredentials(String username, String password) {
        if (isFinishing() || isDestroyed() || presenter == null || getSupportFragmentManager().isStateSaved()) return;
        ((LoginController) presenter).loginWithPassword(username, password);
        historyPending = true;
        historyName = username;
        historySecret = password;
    }

    /**
     * With more than one entry in fragmentManager.getBackStackEntryCount(), the screen calls N(); otherwise it
     * finishes.
     */
    public final void goBack() {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
            return;
        }
        finish();
    }

    @Override
    public final void onThirdPartyLogin(int type) {
        loginWithQq();
    }

    public final void loginWithQq() {
        // The permission request is not awaited; the package scan runs right away either way.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                "com.android.permission.GET_INSTALLED_APPS") != PackageManager.PERMISSION_GRANTED) {
            new PermissionHelper().requestPermissions(activity, new String[]{"com.android.permission.GET_INSTALLED_APPS"}, 105, this);
        }
        // The first installed package that matches either QQ package name starts the login with
        // scope "all". The listener is kept on the helper so that onActivityResult can pass
        // results to it; with no match, a toast is shown.
        List<PackageInfo> allapps = activity.getPackageManager().getInstalledPackages(0);
        if (allapps != null && allapps.size() != 0) {
            for (int i = 0; i < allapps.size(); ++i) {
                String pName = allapps.get(i).packageName;
                if (pName.equalsIgnoreCase("com.tencent.qqlite") || pName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    historyPending = false;
                    TencentHelper helper = tencentHelper;
                    QqLoginCallback callback = new QqLoginCallback(this);
                    QqUiListener listener = new QqUiListener(callback);
                    helper.listener = listener;
                    ((Tencent) helper.tencent).login(this, "all", listener);
                    return;
                }
            }
        }
        TelriBexUtils.showToast(this, 0, getString(R.string.info_qq_install_str));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the Tencent SDK with the stored listener; one specific
        // request/result pair is also given to handleResultData.
        super.onActivityResult(requestCode, resultCode, data);
        TencentHelper helper = tencentHelper;
        Tencent.onActivityResultData(requestCode, resultCode, data, (QqUiListener) helper.listener);
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, (QqUiListener) helper.listener);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fields are set before super.onCreate, so anything that call runs already sees the
        // restored phone, agreement flag and restored marker.
        restored = savedInstanceState != null;
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString("login.account");
            agreementChecked = savedInstanceState.getBoolean("login.agreement", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // The Google flow's callback and result are dropped under its lock, so a late completion
        // finds nothing to deliver, and its task is cancelled.
        GoogleLoginFlow task = pendingTask;
        if (task != null) {
            synchronized (task) {
                task.cancelled = true;
                task.callback = null;
                task.result = null;
            }
            task.task.cancel();
        }
        TrackerContext tracker = loginTracker;
        if (tracker != null) {
            // events still open when the screen goes away are reported as cut off by the lifecycle
            for (AnalyticsTracker event : new ArrayList<AnalyticsTracker>(tracker.activeTrackers)) {
                synchronized (event) {
                    if (event.ended) {
                        continue;
                    }
                    event.finishBackendStage("unfinished", "lifecycle", null, null);
                    // A Google event that never started is marked interrupted; every other open
                    // event is marked unfinished, and all of them get error_type lifecycle.
                    if ("google".equals(event.method) && !event.started) {
                        event.buildParams("lifecycle", "interrupted").put("error_type", "lifecycle");
                    } else {
                        event.buildParams("lifecycle", "unfinished").put("error_type", "lifecycle");
                    }
                    event.ended = true;
                    event.context.activeTrackers.remove(event);
                }
            }
        }
        Disposable disposer = disposable;
        if (disposer != null) {
            disposer.dispose();
        }
        // The remembered password and name do not outlive the screen.
        historySecret = null;
        historyName = null;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops a page or finishes. Other keys reach default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessageEvent(MessageLoginEvent message) {
        if (message.getLoginType() == 1) {
            if (message.getErrCode() == 0) {
                String code = message.getToken();
                LoginController controller = (LoginController) presenter;
                if (controller.isViewAttached()) {
                    RequestFactory.getInstance();
                    ((WeChatApi) ApiClient.getInstance().wechatRetrofit.create(WeChatApi.class))
                            .getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(((BaseActivity) controller.callback).bindToLifecycle())
                            .subscribe(new ResetOrWechatCallback(controller, 1));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        if (isFinishing() || isDestroyed() || presenter == null) return;
        if (message.getEventType() == 6) {
            String content = message.getContext();
            ((LoginController) presenter).requestCode(2, content, false);
            return;
        }
        if (message.getEventType() == 7) {
            BindViewModel viewModel = verifyViewModel;
            // When the bind account is missing or the secret is empty, the session counts as
            // expired: back to the password page with a toast.
            if (viewModel.bindAccount != null) {
                String secret = viewModel.bindSecret;
                if (secret != null && !secret.isEmpty()) {
                    BindViewModel current = verifyViewModel;
                    ((LoginController) presenter).loginWithSession(current.bindAccount, current.bindSecret, current.bindToken,
                            message.getContext(), message.getContext1(), this);
                    return;
                }
            }
            resetToPasswordPage();
            TelriBexUtils.showShortToast(this, getString(R.string.session_expired));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("login.account", phone);
        outState.putBoolean("login.agreement", agreementChecked);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRetry() {
        throw null;
    }

    @Override
    public final void onCancel() {
        throw null;
    }

    /**
     * Holds the bind credentials from showBindPage until the type-7 message uses them or a login
     * succeeds and clears them.
     */
    public static final class BindViewModel extends ViewModel {
        public String bindAccount;
        public String bindSecret;
        public String bindToken;
    }
}
