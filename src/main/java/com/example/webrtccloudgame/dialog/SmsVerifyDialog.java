/*
 * A dialog that collects a six-character SMS code for a known phone number and uses it to confirm
 * one of three account actions: binding a third-party login, unbinding one, or deleting the
 * account. showVerify must run before the buttons are used, because it stores the phone, action
 * and bind flag that onViewClicked reads, and it resets the inputs and labels. The send button
 * hands the phone to the SettingPresenter of the SettingActivity held in the activity field. The
 * confirm button builds a parameter map, subscribes to the matching request and closes the dialog.
 * startCountdown and dismiss share the countdown field, so a new countdown cancels the previous
 * one and closing the dialog cancels a running one.
 */
package com.example.webrtccloudgame.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseActivity2;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.ui.SettingActivity;
import com.google.android.material.button.MaterialButton;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.view.UsernameEdiText;

import app.ui.support.ViewHelper;

import app.dialog.BaseAlertDialog;

import listener.ActivityHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.network.RequestFactory;

import app.account.SettingCallback;
import app.account.SettingPresenter;
import app.account.UnbindCallback;

import app.telribex.TelriBexUtils;
import app.telribex.Session;

import java.util.TreeMap;

public class SmsVerifyDialog extends BaseAlertDialog {


    public static final int DEFAULT_VALUE = 0;
    /**
     * Held as an ActivityHolder, but every branch of onViewClicked that reaches the presenter
     * casts it to SettingActivity, so it must hold one. The constructor does not set it, and while
     * it is null the send button does nothing after its phone check.
     */
    public ActivityHolder activity;
    /**
     * Selects the bind or unbind labels and request; when action is "del" the delete path wins
     * regardless of this flag.
     */
    public boolean isBind = true;
    /**
     * phone is the unmasked number used for sending. Any action other than "del" is sent as
     * thirdlogintype. On a successful bind, "wx" picks info_bind_wx_str and any other value picks
     * info_bind_qq_str.
     */
    public String phone, action;
    public SmsCountDownTimer countdown;
    @BindView(R.id.setting_bind_phone_uet)
    UsernameEdiText settingBindPhoneUet;
    @BindView(R.id.setting_bind_code_uet)
    UsernameEdiText settingBindCodeUet;
    @BindView(R.id.setting_bind_send_btn)
    TextView settingBindSendBtn;
    @BindView(R.id.name)
    TextView settingDialogTitle;
    @BindView(R.id.setting_bind_sure_mb)
    MaterialButton settingBindSureMb;

    /**
     * Nothing in this class sets these, so they must be assigned before a bind confirmation; only
     * the bindthirdparty request reads them, as thirdaccesstoken and openid.
     */
    public String thirdAccessToken;
    public String openId;


    public SmsVerifyDialog(BaseActivity2 activity) {
        super(activity);
    }


    @Override
    public final View createView() {
        return View.inflate(this.getContext(), R.layout.sms_verify_dialog_layout, null);
    }

    @Override
    public final void initViews() {
        setCanceledOnTouchOutside(true);
    }

    /**
     * Resets the dialog for one verification. The phone field shows a masked form and is not
     * focusable by touch, the code field is cleared and the send button is re-enabled. The title
     * and confirm text follow isBind, then are replaced when action is "del"; for example
     * showVerify(p, "del", false) ends with the deregister texts, not the unbind ones.
     */
    public final void showVerify(final String phone, final String action, final boolean isBind) {
        this.phone = phone;

        this.action = action;
        this.isBind = isBind;
        settingBindPhoneUet.getEditText().setText(TelriBexUtils.maskPhone(phone));
        settingBindPhoneUet.getEditText().setFocusableInTouchMode(false);
        settingBindCodeUet.getEditText().setText("");
        setSendButtonState(true);
        if (isBind) {
            settingDialogTitle.setText(R.string.setting_bind_safe_verify_str);
            settingBindSureMb.setText(R.string.setting_bind_ensure);
        } else {
            settingDialogTitle.setText(R.string.unbind_safe_verify);
            settingBindSureMb.setText(R.string.unbind_ensure);
        }
        // "del" means the code confirms the deletion of the account
        if ("del".equals(action)) {
            settingDialogTitle.setText(R.string.deregister_safe_verify);
            settingBindSureMb.setText(R.string.deregister_ensure);
        }
    }

    /**
     * Enabled shows the primary colour and the get-code text; disabled shows gray and the fixed
     * text "60s", which startCountdown sets before starting its timer.
     */
    public final void setSendButtonState(final boolean useable) {
        if (useable) {
            settingBindSendBtn.setEnabled(true);
            settingBindSendBtn.setTextColor(getContext().getResources().getColor(R.color.font_primary));
            settingBindSendBtn.setText(getContext().getResources().getString(R.string.rebind_get_code));
        } else {
            settingBindSendBtn.setEnabled(false);
            settingBindSendBtn.setTextColor(getContext().getResources().getColor(R.color.font_gray1));
            settingBindSendBtn.setText("60s");
        }
    }

    @Override
    public final void dismiss() {
        // The countdown is cancelled only when its running flag is set, and the dialog closes
        // either way.
        if (countdown != null && countdown.running)
            countdown.cancel();
        super.dismiss();
    }

    /**
     * An earlier countdown is cancelled before the field is replaced, so it is not left alongside
     * the new one; the button is disabled before the new timer starts.
     */
    public final void startCountdown() {
        if (countdown != null) countdown.cancel();
        setSendButtonState(false);
        countdown = new SmsCountDownTimer(this);
        countdown.start();
    }

    @OnClick({R.id.setting_bind_send_btn, R.id.setting_bind_sure_mb, R.id.setting_bind_close_iv})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.setting_bind_close_iv:
                dismiss();
                break;
            case R.id.setting_bind_send_btn:
                // Checks the stored unmasked phone, not the masked text in the field; an empty or
                // invalid number shows a toast and returns without a request.
                final String mobile = phone;
                if (TextUtils.isEmpty(mobile) || !TelriBexUtils.isPhoneNumber(mobile)) {
                    TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.tips_check_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (activity != null)
                    ((SettingPresenter) ((SettingActivity) activity).presenter).sendSmsCode(mobile, false, 0, false);
                break;
            case R.id.setting_bind_sure_mb:
                // The code must be non-blank and exactly six characters, so "12345" or "1234567"
                // stop here with a toast and the dialog stays open.
                final String smscode = settingBindCodeUet.getEditText().getText().toString();
                if (TelriBexUtils.isBlankText(smscode) || smscode.length() != 6) {

                    TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.tips_code_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Account deletion sends a destroyaccount request through logoutAccount only while
                // the presenter's view is attached, with SettingCallback and code 2 taking the
                // result; the dialog closes whether or not the request went out.
                if ("del".equals(action)) {
                    SettingPresenter presenter = (SettingPresenter) ((SettingActivity) activity).presenter;
                    String username = Session.username;
                    String token = Session.userToken;
                    if (presenter.isViewAttached()) {
                        RequestFactory.getInstance();
                        // A TreeMap iterates its keys in sorted order, so the parameters reach
                        // buildSignedRequest in the same order whatever the order of the put
                        // calls.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("action", "destroyaccount");
                        map.put("username", username);
                        map.put("accesstoken", token);
                        map.put("smscode", smscode);
                        map.put("userkey", "phonenumber");
                        map.put("channel", RequestFactory.channel);
                        map.put("client_version", RequestFactory.clientVersion);
                        // Here system is passed to buildSignedRequest as a key and value while
                        // client_version is put directly; the bind branch swaps the two.
                        ViewHelper.buildSignedRequest(map, "system", "android", map, "sign").logoutAccount(map)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .to(((BaseActivity) presenter.callback).bindToLifecycle())
                                .subscribe(new SettingCallback(presenter, 2));
                    }
                    dismiss();
                    return;
                }
                // Binding sends openId, thirdAccessToken and the action as thirdlogintype in a
                // bindthirdparty request through resetUserInfo, and handles the response inline
                // below.
                if (isBind) {
                    SettingPresenter presenter = (SettingPresenter) ((SettingActivity) activity).presenter;
                    String username = Session.username;
                    String token = Session.userToken;
                    RequestFactory.getInstance();
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("action", "bindthirdparty");
                    map.put("username", username);
                    map.put("accesstoken", token);
                    map.put("smscode", smscode);
                    map.put("openid", openId);
                    map.put("thirdaccesstoken", thirdAccessToken);
                    map.put("userkey", "phonenumber");
                    map.put("thirdlogintype", action);
                    map.put("system", "android");
                    map.put("channel", RequestFactory.channel);
                    ViewHelper.buildSignedRequest(map, "client_version", RequestFactory.clientVersion, map, "sign").resetUserInfo(map)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .to(((BaseActivity) presenter.callback).<BaseResponse>bindToLifecycle())
                            .subscribe(new Observer<BaseResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                // rc 0 confirms the binding for the platform in action and reloads
                                // the user info; other codes show their error text.
                                @Override
                                public void onNext(BaseResponse response) {
                                    SettingActivity settingActivity = (SettingActivity) presenter.callback;
                                    int rc = response.getRc();
                                    if (rc == 0) {
                                        int messageId = "wx".equals(action) ? R.string.info_bind_wx_str : R.string.info_bind_qq_str;
                                        TelriBexUtils.makeToast(settingActivity, settingActivity.getString(messageId), Toast.LENGTH_SHORT).show();
                                        presenter.fetchUserInfo(Session.username, Session.userToken);
                                    } else {
                                        settingActivity.showToast(rc, TelriBexUtils.getHttpErrorMessage(rc));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    SettingActivity settingActivity = (SettingActivity) presenter.callback;
                                    // Falls back to toString when the exception has no message, so
                                    // the toast never gets a null text.
                                    String message = e.getMessage() != null ? e.getMessage() : e.toString();
                                    TelriBexUtils.makeToast(settingActivity, message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    // Unbinding sends an unbindthirdparty request only while the presenter's view
                    // is attached, and UnbindCallback receives the result along with the action.
                    SettingPresenter presenter = (SettingPresenter) ((SettingActivity) activity).presenter;
                    String username = Session.username;
                    String token = Session.userToken;
                    if (presenter.isViewAttached()) {
                        RequestFactory.getInstance();
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("action", "unbindthirdparty");
                        map.put("username", username);
                        map.put("accesstoken", token);
                        map.put("thirdlogintype", action);
                        map.put("smscode", smscode);
                        map.put("userkey", "phonenumber");
                        map.put("channel", RequestFactory.channel);
                        map.put("client_version", RequestFactory.clientVersion);
                        ViewHelper.buildSignedRequest(map, "system", "android", map, "sign").resetUserInfo(map)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .to(((BaseActivity) presenter.callback).bindToLifecycle())
                                .subscribe(new UnbindCallback(presenter, action, 0));
                    }
                }
                // The dialog keeps no Disposable, so closing it right after subscribing does not
                // cancel the request; the request's lifetime goes through bindToLifecycle on the
                // screen.
                dismiss();
                break;
            default:
                break;
        }
    }
}
