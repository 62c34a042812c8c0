/*
 * A dialog that checks a new sub-account name and password and sends a registerRam request for it
 * under the logged-in account. submit checks the inputs in order and stops with a toast at the
 * first failure. When the allow option is checked and the saved "show ram tips" flag is on, it
 * first shows a ConfirmDialog instead of sending. The request runs through the AuthPresenter of
 * the SubAccountActivity stored in the listener's payload, and the dialog closes once submit gets
 * past the checks.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ListenerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import app.percent.MultiCallback;

import com.example.webrtccloudgame.ConfirmDialog;
import com.example.webrtccloudgame.ui.SubAccountActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;
import com.zalverio.telribex.view.UsernameEdiText;

import app.ui.support.ViewHelper;

import contract.AuthView;

import app.dialog.BaseAlertDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.network.RequestFactory;

import app.account.AuthCallback;
import app.account.AuthPresenter;

import app.telribex.TelriBexUtils;
import app.telribex.CryptoHelper;
import app.telribex.Session;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubAccountAddDialog extends BaseAlertDialog {
    public static final int DEFAULT_CODE = 0;
    /**
     * Its payload must be a SubAccountActivity; while the listener is null, a submit that passes
     * every check just closes the dialog.
     */
    public ListenerAdapter listener;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.sub_username_uet)
    UsernameEdiText usernameEdiText;
    @BindView(R.id.sub_pwd_pet)
    PwdEdiText pwd1;
    @BindView(R.id.sub_pwd_ensure_pet)
    PwdEdiText pwd2;
    @BindView(R.id.rb_allow)
    RadioButton rbAllow;
    @BindView(R.id.tv_group_permission)
    View tvGroup;
    @BindView(R.id.ll_group)
    View llGroup;
    @BindView(R.id.ll_question)
    View questionView;

    @Override
    public final View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_sub_account_add, null);
    }

    @Override
    public final void initViews() {
        setCanceledOnTouchOutside(true);
        tvSub.setText("@" + Session.username);
        // An empty or "-1" ramControl hides the permission group, but rbAllow keeps whatever
        // checked state the layout gives it, and that state still decides the permission sent.
        if (TextUtils.isEmpty(Session.ramControl) || Session.ramControl.equals("-1")) {
            tvGroup.setVisibility(View.GONE);
            llGroup.setVisibility(View.GONE);
        }
        // The question mark shows the permission tips on their own, without a pending change.
        questionView.setOnClickListener(v -> new ConfirmDialog(getContext(), 2).show());
    }

    /**
     * requestCheck true lets the permission confirmation step run and false skips it; the click
     * handler always passes true.
     */
    public final void submit(final boolean requestCheck) {
        String account = usernameEdiText.getEditText().getText().toString();
        if (TelriBexUtils.isBlankText(account)) {
            TelriBexUtils.makeToast(getContext(), usernameEdiText.getContext().getString(R.string.account_empty_tips), Toast.LENGTH_SHORT).show();
            return;
        }

        // Names need at least three characters and, by the pattern, at most 64 letters or digits:
        // "ab" fails the length check and "ab_c" fails the pattern.
        if (account.length() < 3) {
            TelriBexUtils.makeToast(getContext(),  getContext().getString(R.string.sub_account_name_error_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]{0,64}$");
        Matcher matcher = pattern.matcher(account);
        if (!matcher.matches()) {
            TelriBexUtils.makeToast(getContext(),  getContext().getString(R.string.sub_account_name_error_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        final String pwd = pwd1.getEditText().getText().toString();
        if (TelriBexUtils.isBlankText(pwd)) {
            TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.pwd_empty_tips), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the trimmed length is checked, but the untrimmed text is what gets compared and
        // hashed: "  abc  " fails with three characters, while "abcdef " passes.
        if (pwd.trim().length() < 6) {
            TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.error_tips_pwd), Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd2s = pwd2.getEditText().getText().toString();
        if (TelriBexUtils.isBlankText(pwd2s)) {
            TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.pwd_empty_tips), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!pwd.equals(pwd2s)) {
            TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.error_tips_pwd_different), Toast.LENGTH_SHORT).show();
            return;
        }

        // granting the permission asks for confirmation first
        if (requestCheck && TelriBexUtils.getSavedBoolean(getContext(), "show ram tips", true) && rbAllow.isChecked()) {
            // Returns without sending or closing; the ConfirmDialog gets a MultiCallback carrying
            // this dialog.
            ConfirmDialog dialog = new ConfirmDialog(getContext(), 2);
            dialog.target = new MultiCallback(27, this);
            dialog.show();

            return;
        }

        if (listener != null) {
            // Sent as "1" when allow is checked and "0" otherwise.
            int permission = rbAllow.isChecked() ? 1 : 0;
            SubAccountActivity activity = (SubAccountActivity) listener.payload;
            activity.loadingText = activity.getString(R.string.during_register);
            AuthPresenter presenter = (AuthPresenter) activity.presenter;
            String username = Session.username;
            String token = Session.userToken;
            // Nothing is sent while the presenter's view is detached, yet the dialog still closes
            // below.
            if (presenter.isViewAttached()) {
                RequestFactory.getInstance();
                // The second password, with a fixed suffix appended, goes through CryptoHelper set
                // to "md5"; only that result is put in the map, never the plain text.
                String ramPassword = new CryptoHelper("md5").encrypt(pwd2s + "RAM_PASSWORD_SALT");
                TreeMap<String, String> map = new TreeMap<>();
                map.put("accesstoken", token);
                map.put("system", "android");
                map.put("permission", String.valueOf(permission));
                map.put("action", "registerRam");
                map.put("channel", RequestFactory.channel);
                map.put("client_version", RequestFactory.clientVersion);
                map.put("rampassword", ramPassword);
                map.put("ramname", account);
                // username goes through buildSignedRequest as a key and value instead of a put,
                // and AuthCallback with code 1 handles the response.
                ViewHelper.buildSignedRequest(map, "username", username, map, "sign").setAccessRule(map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((AuthView) presenter.callback).bindToLifecycle())
                        .subscribe(new AuthCallback(presenter, 1));
            }
        }
        dismiss();
    }

    @OnClick({R.id.sub_add_mb, R.id.sub_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_add_mb:
                submit(true);
                break;
            case R.id.sub_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public SubAccountAddDialog(Context context) {
        super(context);
    }
}
