/*
 * Runs the account settings screen. It shows the masked phone number, the QQ and WeChat bind state
 * and the logout and delete entry points, and it opens the password-reset and phone-rebind
 * fragments in fragment_container. Clicks go through onClick, and canModifyAccount guards every
 * account change. Network calls (rebind, code check, password reset, WeChat token exchange) run on
 * the io scheduler, deliver on the main thread, are scoped with the presenter callback's
 * bindToLifecycle() and end in SettingCallback or UnbindCallback with a numeric kind. The
 * presenter reports back through the SettingView methods, above all onSmsSent, which starts code
 * countdowns on whatever fragment or dialog is currently showing.
 */
package com.example.webrtccloudgame.ui;

import org.greenrobot.eventbus.Subscribe;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.utils.AdController;
import com.example.webrtccloudgame.ConfirmDialog;
import com.example.webrtccloudgame.dialog.SmsVerifyDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageLoginEvent;

import java.util.Iterator;
import java.util.List;

import app.account.SettingCallback;
import app.account.SettingPresenter;
import app.account.UnbindCallback;
import app.base.BaseActivity;
import app.callback.QqLoginListener;
import app.callback.SettingLoginClickListener;
import app.callback.SettingTaskRunnable;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.contract.SettingView;
import qq.TencentHelper;
import app.dispatch.CountDownHelper;
import presenter.LoginPresenter;
import listener.RebindListener;
import listener.VerifyListener;
import listener.ActivityHolder;
import auth.QqUiListener;
import app.network.ApiClient;
import app.network.RequestFactory;
import app.network.WeChatApi;
import app.subscribe.RiskReportClient;
import app.codec.PacketCodec;
import views.ViewUtils;

import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements SettingView, RebindListener, VerifyListener,
        LoginPresenter, ActivityHolder {
    public static final int STATE_NONE = 0;
    /**
     * Bundle key for resetComplete: onSaveInstanceState writes it and onCreate reads it back after
     * recreation.
     */
    private static final String KEY_RESET_COMPLETE = "settings.reset_complete";

    @BindView (R.id.tv_title)
    TextView tvTitle;
    @BindView (R.id.iv_back)
    ImageView ivBack;
    @BindView (R.id.settings_phone_tv)
    TextView settingsPhoneTv;
    @BindView (R.id.settings_account_logout_tv)
    View settingsAccountLogoutTv;
    @BindView (R.id.success_tips)
    RelativeLayout tips;

    /**
     * These dialog and fragment references let onSmsSent reach the one currently on screen. Any of
     * them may be null, so every use checks for null and isShowing() or isAdded() first.
     */
    public SmsVerifyDialog smsDialog;
    public RebindPhongFragment rebindFragment;
    public SmsVerifyDialog smsNewDialog;
    public SmsVerifyDialog smsThirdDialog;
    public LoginMyResetFragment resetFragment;
    public TextView qqText;
    public TextView wxText;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateAccountViews checks it before
     * toggling visibility.
     */
    public MenuItem removeMenuItem;
    /**
     * True while the password-reset success banner is shown, and carried across recreation through
     * KEY_RESET_COMPLETE.
     */
    public boolean resetComplete;
    /**
     * Main-looper handler used only for the delayed banner task. Its queue is cleared in
     * showResetSuccess and onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TencentHelper shareHelper;
    public IWXAPI wxApi;

    /**
     * Fragment references are first recovered from the fragment manager, so after recreation
     * onSmsSent targets the restored reset or rebind fragment instead of finding null. The
     * presenter is attached next, then the back (code 2), QQ (0) and WeChat (1) listeners are set,
     * and the views are filled.
     */
    @Override
    public final void initViews() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof LoginMyResetFragment) {
                resetFragment = (LoginMyResetFragment) fragment;
            }
            if (fragment instanceof RebindPhongFragment) {
                rebindFragment = (RebindPhongFragment) fragment;
            }
            if (fragment instanceof LoginResetFragment) {
            }
        }
        presenter = new SettingPresenter(); //初始化
        // Attaching must come before any request: onRebind, onViewAction, onCredentialAction and
        // onLoginMessageEvent all do nothing while isViewAttached() is false.
        presenter.attachView(this);
        tvTitle.setText(R.string.accout_manager);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new SettingLoginClickListener(this, 2));
        qqText = findViewById(R.id.settings_qq_tv);
        wxText = findViewById(R.id.settings_wx_tv);
        // These rows come from findViewById and may be absent from the layout, so listeners are
        // set only when they are found. qqText and wxText can be null in the same way.
        View qqView = findViewById(R.id.ll_qq);
        View wxView = findViewById(R.id.ll_wx);
        if (qqView != null) {
            qqView.setOnClickListener(new SettingLoginClickListener(this, 0));
        }
        if (wxView != null) {
            wxView.setOnClickListener(new SettingLoginClickListener(this, 1));
        }
        updateAccountViews();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final void initBase() {
        super.initBase();
        shareHelper = new TencentHelper(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

    }

    /**
     * Password reset and phone rebind both need canModifyAccount. Each click builds a fresh
     * fragment and stores it in its field, so onSmsSent always updates the visible instance.
     */
    @OnClick ({ R.id.settings_bind_phone_rl, R.id.settings_account_logout_tv, R.id.settings_reset_pwd_rl,
                R.id.ll_delete_account })
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.settings_reset_pwd_rl:
                if (!canModifyAccount()) {
                    return;
                }
                resetFragment = new LoginMyResetFragment();
                TelriBexUtils.showFragment(this, resetFragment, R.id.fragment_container,
                        "change-password");
                break;
            case R.id.settings_bind_phone_rl:
                if (!canModifyAccount()) {
                    return;
                }
                rebindFragment = new RebindPhongFragment();
                TelriBexUtils.showFragment(this, rebindFragment, R.id.fragment_container,
                        "rebind-account");
                break;
            // Logout skips canModifyAccount. It only shows a ConfirmDialog carrying a
            // RiskReportClient as its extra, and the message is set after show(), the same order
            // showDeleteAccountDialog uses.
            case R.id.settings_account_logout_tv:
                ConfirmDialog dialog = new ConfirmDialog(activity, 0);
                dialog.extra = new RiskReportClient(27);
                dialog.show();
                dialog.setMessageText(activity.getString(R.string.my_logout_text));
                break;
            case R.id.ll_delete_account:
                showDeleteAccountDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for a logged-in session that is not in RAM mode. If not logged in, it
     * opens Login2Activity with the source extra "settings". If in RAM mode, it shows the
     * sub-account warning toast.
     */
    public final boolean canModifyAccount() {
        if (!Session.isLoggedIn()) {
            startActivity(new Intent(activity, Login2Activity.class).putExtra(
                    "analytics_login_source", "settings"));
            return false;
        }
        if (Session.isRamMode()) {
            TelriBexUtils.makeToast(activity,
                    PacketCodec.getString(activity, R.string.sub_account_warning_str), 0).show();
            return false;
        }
        return true;
    }

    /**
     * Uses the same guard as the other account changes. The message is picked by scanning
     * GuestManager.guests. With statuses [3, 3] it keeps setting_del_account_str. With [3, 1] it
     * switches to str2 at the second entry. An empty list keeps the first text.
     */
    public final void showDeleteAccountDialog() {
        if (!canModifyAccount()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, 0);
        dialog.extra = new QqLoginListener(this);
        dialog.show();
        // Any guest entry whose status is not 3 switches to the second warning text
        int messageId = R.string.setting_del_account_str;
        Iterator iterator = GuestManager.guests.iterator();
        while (iterator.hasNext()) {
            if (((GuestListBean) iterator.next()).getStatus() != 3) {
                messageId = R.string.setting_del_account_str2;
                break;
            }
        }
        dialog.setMessageText(activity.getString(messageId));
    }

    /**
     * Has two exclusive branches keyed on Session.isLoggedIn(). When logged in, a bound flag equal
     * to 1 shows "binded" and clears activated, and any other value shows "unbind" and sets
     * activated. For example, boundQq=1 and boundWx=0 give an inactive "binded" QQ label and an
     * active "unbind" WeChat label.
     */
    public final void updateAccountViews() {
        boolean loggedIn = Session.isLoggedIn();
        if (loggedIn) {
            // An empty phone number leaves whatever text the view already holds, because the text
            // is only replaced when a number is present.
            if (!TextUtils.isEmpty(Session.phoneNumber)) {
                settingsPhoneTv.setText(TelriBexUtils.maskPhone(Session.phoneNumber));
            }
            if (qqText != null && wxText != null) {
                qqText.setText(Session.boundQq == 1 ? getString(R.string.binded) :
                        getString(R.string.unbind));
                qqText.setActivated(!(Session.boundQq == 1));
                wxText.setText(Session.boundWx == 1 ? getString(R.string.binded) :
                        getString(R.string.unbind));
                wxText.setActivated(!(Session.boundWx == 1));
            }
            ViewUtils.visible(settingsAccountLogoutTv);
            // The remove-account menu item is hidden for RAM-mode sessions and, in the logged-out
            // branch below, for everyone.
            boolean showMenu = !Session.isRamMode();
            if (removeMenuItem != null) {
                removeMenuItem.setVisible(showMenu);
            }
            return;
        }
        // Logged out: the phone is blanked, both bind labels read "bind" and are active, and
        // logout and the menu item are hidden.
        settingsPhoneTv.setText("");
        if (wxText != null && qqText != null) {
            wxText.setText(R.string.bind);
            wxText.setActivated(true);
            qqText.setText(R.string.bind);
            qqText.setActivated(true);
        }
        ViewUtils.gone(settingsAccountLogoutTv);
        if (removeMenuItem != null) {
            removeMenuItem.setVisible(false);
        }
    }

    @Override
    public final void showToast(int type, String text) {
        TelriBexUtils.makeToast(activity, text, 0).show();
    }

    /**
     * Reads the username and token from Session. If the presenter is detached, the call is dropped
     * silently. Otherwise the rebind request's result goes to SettingCallback with kind 1.
     */
    @Override
    public final void onRebind(String newPhone, String oldVerify, String bindPhone, String newVerify) {
        SettingPresenter settingPresenter = (SettingPresenter) presenter;
        String username = Session.username;
        String userToken = Session.userToken;
        if (!settingPresenter.isViewAttached()) {
            return;
        }
        RequestFactory.getInstance();
        RequestFactory.rebindPhone(username, userToken, newPhone, oldVerify, bindPhone, newVerify)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(((BaseActivity) (SettingView) settingPresenter.callback).bindToLifecycle())
                .subscribe(new SettingCallback(settingPresenter, 1));
    }

    @Override
    public final void sendCode(String phone, boolean useNewCode) {
        ((SettingPresenter) presenter).sendSmsCode(phone, false, 0, useNewCode);
    }

    /**
     * Static and takes the activity explicitly. If runWhenResumed accepts the task (returns true),
     * no views are touched here. Otherwise it clears the flag, hides the banner and empties the
     * back stack.
     */
    public static void clearResetState(SettingActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.runWhenResumed(new SettingTaskRunnable(activity, 0), false)) {
            return;
        }
        activity.resetComplete = false;
        View tips = activity.tips;
        if (tips != null) {
            tips.setVisibility(View.GONE);
        }
        // popBackStackImmediate updates the entry count at once, which this loop condition depends
        // on. With the asynchronous popBackStack the count would not fall and the loop would never
        // end.
        while (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Uses the same finishing and runWhenResumed guard as clearResetState, but with
     * SettingTaskRunnable kind 1.
     */
    public final void showResetSuccess() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (runWhenResumed(new SettingTaskRunnable(this, 1), false)) {
            return;
        }
        resetComplete = true;
        TelriBexUtils.makeToast(activity, getString(R.string.login_pwd_reset_success), 0).show();
        tips.setVisibility(View.VISIBLE);
        // Clearing pending tasks first means a second success restarts the 3000 ms delay instead
        // of queuing a second task.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new SettingTaskRunnable(this, 0), 3000);
    }

    /**
     * Action codes: 0 pops the back stack if it has entries. 12 sends Session.phoneNumber and the
     * given string to verifyCode, with the result going to UnbindCallback with kind 1. 3 and 10
     * request an SMS with different flags. Any other code, or 12 while detached, does nothing.
     */
    @Override
    public final void onViewAction(int action, String phone) {
        if (action == 0) {
            TelriBexUtils.popBackStackIfAny(this);
            return;
        }
        if (action == 12) {
            SettingPresenter settingPresenter = (SettingPresenter) presenter;
            String phoneNumber = Session.phoneNumber;
            if (settingPresenter.isViewAttached()) {
                RequestFactory.getInstance();
                RequestFactory.verifyCode(phoneNumber, phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((BaseActivity) (SettingView) settingPresenter.callback).bindToLifecycle())
                        .subscribe(new UnbindCallback(settingPresenter, phone, 1));
                return;
            }
        } else if (action == 3) {
            ((SettingPresenter) presenter).sendSmsCode(phone, true, 1, false);
        } else if (action == 10) {
            ((SettingPresenter) presenter).sendSmsCode(phone, false, 1, true);
        }
    }

    @Override
    public final void onBackAction(int action) {
        updateAccountViews();
        onBackPressed();
    }

    @Override
    public final void onAccountChanged() {
        updateAccountViews();
    }

    @Override
    public final void onCredentialAction(int type, String smsCode, String password) {
        // Only type 13 (set a new password with the SMS code) is handled, and only while the view
        // is attached.
        if (type == 13) {
            SettingPresenter settingPresenter = (SettingPresenter) presenter;
            String phoneNumber = Session.phoneNumber;
            if (settingPresenter.isViewAttached()) {
                RequestFactory.getInstance();
                // The reset result reaches the presenter as SettingCallback kind 4.
                RequestFactory.resetPassword(phoneNumber, smsCode, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((BaseActivity) (SettingView) settingPresenter.callback).bindToLifecycle())
                        .subscribe(new SettingCallback(settingPresenter, 4));
            }
        }
    }

    /**
     * The order of steps matters. The reset-fragment countdown runs first on any success, but only
     * when useNewCode is true and the phone is valid. Then errorCode 1 shows a toast and returns,
     * so the dialogs and the rebind fragment are left alone. For example, success=true,
     * errorCode=1 and useNewCode=true starts the reset countdown and shows the toast, but touches
     * no rebind button.
     */
    public final void onSmsSent(int errorCode, boolean success, boolean useNewCode) {
        if (success && resetFragment != null && resetFragment.isAdded()) {
            LoginMyResetFragment fragment = resetFragment;
            if (fragment.getView() != null && useNewCode && fragment.isPhoneValid()) {
                // The running timer is cancelled before it is replaced, so two timers never write
                // the same TextView.
                AdController countDown = fragment.smsCountDown;
                if (countDown != null) {
                    countDown.cancel();
                }
                TextView tvSms = fragment.tvSms;
                tvSms.setEnabled(false);
                tvSms.setText("60s");
                fragment.smsCountDown = new CountDownHelper(fragment.tvSms,
                        fragment.getString(R.string.rebind_get_code));
                fragment.smsCountDown.start();
            }
        }
        if (success && errorCode == 1) {
            TelriBexUtils.makeToast(activity, getString(R.string.login_ems_success), 0).show();
            return;
        }
        if (!success) {
            return;
        }
        // Past this point success is true and errorCode is not 1. Every dialog that is showing and
        // the added rebind fragment each start their own countdown.
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.startCountdown();
        }
        if (rebindFragment != null && rebindFragment.isAdded()) {
            RebindPhongFragment fragment = rebindFragment;
            if (fragment.getView() != null && fragment.isAdded()) {
                // When useNewCode is true, the rebind fragment's old-phone button (oldTimer) is
                // restarted. Otherwise the new-phone button (newTimer) is. Both buttons use
                // sendCodeText as their restore text.
                if (useNewCode) {
                    AdController oldCountDown = fragment.oldTimer;
                    if (oldCountDown != null) {
                        oldCountDown.cancel();
                    }
                    TextView rebindSendOldBtn = fragment.rebindSendOldBtn;
                    rebindSendOldBtn.setEnabled(false);
                    rebindSendOldBtn.setText("60s");
                    fragment.oldTimer = new CountDownHelper(fragment.rebindSendOldBtn, fragment.sendCodeText);
                    fragment.oldTimer.start();
                } else {
                    AdController newCountDown = fragment.newTimer;
                    if (newCountDown != null) {
                        newCountDown.cancel();
                    }
                    TextView rebindSendNewBtn = fragment.rebindSendNewBtn;
                    rebindSendNewBtn.setEnabled(false);
                    rebindSendNewBtn.setText("60s");
                    fragment.newTimer = new CountDownHelper(fragment.rebindSendNewBtn, fragment.sendCodeText);
                    fragment.newTimer.start();
                }
            }
        }
        if (smsNewDialog != null && smsNewDialog.isShowing()) {
            smsNewDialog.startCountdown();
        }
        if (smsThirdDialog != null && smsThirdDialog.isShowing()) {
            smsThirdDialog.startCountdown();
        }
    }

    @Override
    public final void onCredentials(String mobile, String reason) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TencentHelper helper = shareHelper;
        Tencent.onActivityResultData(requestCode, resultCode, data, (QqUiListener) helper.listener);
        if (requestCode == 10100 && resultCode == 11101) {
            Tencent.handleResultData(data, (QqUiListener) helper.listener);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flag is restored before super.onCreate. If a reset had completed before recreation,
        // a kind-0 SettingTaskRunnable is handed to runWhenResumed.
        resetComplete = savedInstanceState != null && savedInstanceState.getBoolean(KEY_RESET_COMPLETE, false);
        super.onCreate(savedInstanceState);
        if (resetComplete) {
            runWhenResumed(new SettingTaskRunnable(this, 0), false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu (Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_setting, menu);
        removeMenuItem = menu.findItem(R.id.settings_menu_remove);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Removes the pending delayed banner task so it cannot run after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread by EventBus. Only events with loginType 1 and errCode 0 go on.
     * The token is exchanged through WeChatApi.getAccessToken with grant type
     * "authorization_code", and the result goes to SettingCallback kind 3. The event is ignored
     * while the presenter is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessageEvent(MessageLoginEvent event) {
        if (event.getLoginType() == 1) {
            if (event.getErrCode() == 0) {
                String code = event.getToken();
                event.getOpenid();
                SettingPresenter settingPresenter = (SettingPresenter) presenter;
                if (settingPresenter.isViewAttached()) {
                    ApiClient.getInstance();
                    ((WeChatApi) ApiClient.getInstance().wechatRetrofit.create(WeChatApi.class))
                            .getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code,
                                    "authorization_code")
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .to(((BaseActivity) (SettingView) settingPresenter.callback).bindToLifecycle())
                            .subscribe(new SettingCallback(settingPresenter, 3));
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.settings_menu_remove) {
            showDeleteAccountDialog();
        }
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_RESET_COMPLETE, resetComplete);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds a new dialog on each call and replaces the field, so onSmsSent targets only this
     * latest one. The third-party token and openId are set before showVerify with the session
     * phone and the flag true.
     */
    public final void showSmsDialog(String platform, String thirdToken, String openId) {
        this.smsDialog = new SmsVerifyDialog(this.activity);
        this.smsDialog.activity = this;
        if (!this.smsDialog.isShowing()) {
            this.smsDialog.show();
        }
        SmsVerifyDialog dialog = this.smsDialog;
        String phoneNumber = Session.phoneNumber;
        dialog.thirdAccessToken = thirdToken;
        dialog.openId = openId;
        dialog.showVerify(phoneNumber, platform, true);
    }

    /**
     * Same pattern as showSmsDialog but without third-party fields, and showVerify is called with
     * the flag false.
     */
    public final void showSmsNewDialog(String token) {
        this.smsNewDialog = new SmsVerifyDialog(this.activity);
        this.smsNewDialog.activity = this;
        if (!this.smsNewDialog.isShowing()) {
            this.smsNewDialog.show();
        }
        this.smsNewDialog.showVerify(Session.phoneNumber, token, false);
    }

    @Override
    public final void showLoading() {
        showLoading(null);
    }

    @Override
    public final void hideLoading() {
        dismissLoading();
    }
}
