package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AuthCallback;
import app.account.AuthPresenter;
import app.callback.SubAccountAuthHolder;
import app.dialog.BaseAlertDialog;
import app.network.RequestFactory;
import app.telribex.CryptoHelper;
import app.telribex.Session;
import app.telribex.TelriBexUtils;
import app.ui.support.ViewHelper;

import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.R;

import contract.AuthView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * "Change password" of the sub-account menu: takes a new password for the sub-account open in
 * SubAccountAuthActivity and sends it (salted like registerRam) to the access-control endpoint.
 * The answer goes to AuthCallback mode 3, which tells the screen the change was saved.
 */
public class SubAccountResetDialog extends BaseAlertDialog {
    public SubAccountAuthHolder listener;
    public EditText pwdInput;

    public SubAccountResetDialog(Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_input, null);
    }

    @Override
    public final void initViews() {
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.change_pwd);
        pwdInput = findViewById(R.id.textField);
        pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.submit_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.submit_sure).setOnClickListener(v -> submit());
    }

    public final void submit() {
        String pwd = pwdInput.getText().toString();
        if (TelriBexUtils.isBlankText(pwd)) {
            TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.pwd_empty_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.trim().length() < 6) {
            TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.error_tips_pwd), Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            SubAccountAuthActivity activity = listener.activity;
            AuthPresenter presenter = (AuthPresenter) activity.presenter;
            if (presenter.isViewAttached()) {
                RequestFactory.getInstance();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("accesstoken", Session.userToken);
                map.put("system", "android");
                map.put("ramname", activity.ramName);
                map.put("rampassword", new CryptoHelper("md5").encrypt(pwd + "RAM_PASSWORD_SALT"));
                map.put("channel", RequestFactory.channel);
                map.put("client_version", RequestFactory.clientVersion);
                map.put("username", Session.username);
                ViewHelper.buildSignedRequest(map, "action", "resetRamPassword", map, "sign").updateAccessControl(map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((AuthView) presenter.callback).bindToLifecycle())
                        .subscribe(new AuthCallback(presenter, 3));
            }
        }
        dismiss();
    }
}
