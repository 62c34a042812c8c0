/*
 * Phone-and-password login screen. onCreate reads an optional preset account, and initViews wires
 * the input watchers, loads saved history accounts and prefills the fields. Taps arrive in
 * onViewClicked, which either forwards an action code to the presenter or runs doLogin. doLogin
 * requires the accepted agreement, a valid phone number and a password of at least six characters
 * before it calls presenter.onCredentials. Typing filters the history accounts by prefix into
 * filteredHistory, a list the adapter shares, and picking a row through onSelected fills both
 * fields.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter;
import com.example.webrtccloudgame.view.UserAgreementView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.HistoryBean;
import com.zalverio.telribex.view.PwdEdiText;

import java.util.ArrayList;

import app.base.BaseFragment2;
import app.base.DismissRemover;
import app.base.DispatchListener;
import app.codec.PacketCodec;
import app.device.DeviceStateListener;
import app.dialog.LoginMoreBottomSheet;
import app.dispatch2.CallbackDispatcher;
import app.action.PendingAction;
import app.telribex.TelriBexUtils;
import app.telribex.PhoneNumberFormatter;

public class LoginPwdFragment extends BaseFragment2 implements DeviceStateListener {
    @BindView(R.id.login_account_et)
    EditText phoneText;

    @BindView(R.id.login_pwd_et)
    PwdEdiText pwdText;

    @BindView(R.id.login_btn)
    TextView loginBtn;

    @BindView(R.id.login_sms)
    View smsLoginBtn;

    @BindView(R.id.login_user_tips_uav)
    UserAgreementView userAgreement;
    @BindView(R.id.login_account_login_tv)
    View loginPwd;
    @BindView(R.id.login_record_list_rv)
    RecyclerView historyRv;

    @BindView(R.id.login_account_history_view)
    View historyBtn;
    /**
     * Taken from the "account" argument; it is null when the fragment has no arguments.
     */
    public String presetAccount;
    /**
     * Zero means no login tap has been accepted yet, so the first tap always passes the throttle.
     */
    public long lastLoginClickTime = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        presetAccount = args == null ? null : args.getString("account");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public final void initViews() {
        loginBtn.setEnabled(false);
        loginPwd.setVisibility(View.GONE);
        // filteredHistory is handed to the adapter as dataItems, so later code must refill this
        // same list and never replace it, or the adapter would keep showing the old one.
        historyList = new ArrayList<>();
        filteredHistory = new ArrayList<>();
        historyRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        historyAdapter = new MultiTypeAdapter(3);
        historyAdapter.dataItems = filteredHistory;
        historyAdapter.host = this;
        historyRv.setAdapter(historyAdapter);
        historyRv.setVisibility(View.GONE);
        historyBtn.setVisibility(View.GONE);
        // Starts the checkbox from the shared static flag that the SMS button writes, so the state
        // carries over between login screens.
        userAgreement.setAgreement(Login2Activity.agreementChecked);
        TelriBexUtils.setPhoneInputFilter(phoneText);
        phoneText.addTextChangedListener(new PhoneNumberFormatter(phoneText));
        phoneText.addTextChangedListener(new PasswordTextWatcher(this, 0));
        // The icon size and drawable are loaded once and given to the focus listener.
        final int dp14 = getResources().getDimensionPixelSize(R.dimen.remove_icon_size);
        final Drawable rm = getResources().getDrawable(R.drawable.ic_remove);
        new CallbackDispatcher(phoneText, new UiActionCallback(6, this));
        phoneText.addTextChangedListener(new PasswordTextWatcher(this, 1));
        phoneText.setOnFocusChangeListener(new LoginPhoneFocusListener(this, rm, dp14));
        pwdText.editText.addTextChangedListener(new PasswordTextWatcher(this, 2));
        historyList.clear();
        historyList.addAll(TelriBexUtils.loadHistoryAccounts(requireContext()));
        historyAdapter.source = this;
        // The first saved account prefills both fields, and its password is shown in plain text.
        if (!historyList.isEmpty()) {
            phoneText.setText(historyList.get(0).getUuname());
            pwdText.setText(historyList.get(0).getUuvalue());
            pwdText.setHideMode(false);
            hideHistoryList();
        }
        // A preset account overrides the history prefill only when it differs after whitespace is
        // stripped. For example, a preset "12345678901" against an entry shown as "123 4567 8901"
        // is equal, so the saved password stays. A different preset replaces the phone and clears
        // and hides the password.
        final boolean presetAccountValid = presetAccount != null && !presetAccount.isEmpty() && !presetAccount.equals(getPhoneInput().toString());
        if (presetAccountValid) {
            phoneText.setText(presetAccount);
            pwdText.setText("");
            pwdText.setHideMode(true);
            hideHistoryList();
        }

    }

    @Override
    public final void loadData() {
    }

    /**
     * proto is passed unchanged as the presenter action code. Without accepted terms, it is
     * wrapped in a PendingAction for the agreement dialog instead. This path checks for a null
     * presenter, unlike the direct calls in onViewClicked.
     */
    public final void triggerThirdLogin(int proto) {
        if (!isViewAlive()) {
            return;
        }
        if (!userAgreement.checkView.isActivated()) {
            final PendingAction action = new PendingAction(proto, 2, this);
            showAgreementDialog(userAgreement, action);
            return;
        }
        if (presenter != null) {
            presenter.onViewAction(proto, null);
        }
    }

    @OnClick({R.id.login_btn, R.id.login_sms, R.id.login_account_history_view,
        R.id.login_third_wx, R.id.login_third_qq, R.id.login_third_google, R.id.login_forget,
        R.id.login_by_more})
    public void onViewClicked(View view) {
        if (!isViewAlive()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_btn: {
                // ignore repeated taps within two seconds
                if (lastLoginClickTime == 0 || (System.currentTimeMillis() - lastLoginClickTime) >= 2000) {
                    // The timestamp moves only on accepted taps. After a tap accepted at 1000 ms,
                    // a tap at 2500 ms is dropped and one at 3000 ms passes, because 2000 >= 2000.
                    lastLoginClickTime = System.currentTimeMillis();
                    doLogin();
                }
                break;
            }
            case R.id.login_sms: {
                // Saves the checkbox state in the static flag before leaving, so the next screen's
                // initViews starts with the same choice.
                Login2Activity.agreementChecked = userAgreement.checkView.isActivated();
                // Action 17 carries the whitespace-stripped phone text, which may be empty or not
                // yet valid.
                presenter.onViewAction(17, getPhoneInput());
                break;
            }
            case R.id.login_third_wx: {
                triggerThirdLogin(15);
                break;
            }
            case R.id.login_third_qq: {
                triggerThirdLogin(14);
                break;
            }
            case R.id.login_third_google: {
                triggerThirdLogin(18);
                break;
            }
            case R.id.login_forget: {
                presenter.onViewAction(9, null);
                break;
            }
            case R.id.login_by_more: {
                LoginMoreBottomSheet sheet = new LoginMoreBottomSheet(getActivity());
                // The sheet reports back through a DispatchListener with code 21. It is tracked in
                // openDialogs and shown only while the view is still alive.
                sheet.callback = new DispatchListener(21, this);
                if (isViewAlive()) {
                    openDialogs.add(sheet);
                    sheet.setOnDismissListener(new DismissRemover(this, sheet));
                    sheet.show();
                }
                break;
            }
        }
    }

    public final void doLogin() {
        if (!isViewAlive()) {
            return;
        }
        if (!userAgreement.checkView.isActivated()) {
            // Once the agreement is accepted, the same login runs again.
            final Runnable action = this::doLogin;
            showAgreementDialog(userAgreement, action);
            return;
        }
        // The checks run in a fixed order: agreement, then phone format, then password length.
        // Each failing check shows a toast and stops before the presenter is called.
        final String phone = getPhoneInput();
        if (!TelriBexUtils.isPhoneNumber(phone)) {
            String msg = PacketCodec.getString(getActivity(), R.string.error_tips_phone_format);
            TelriBexUtils.makeToast(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = pwdText.getText().toString();
        // Length is counted on the password exactly as typed, with no trimming.
        if (pwd.length() < 6) {
            String tip = PacketCodec.getString(getActivity(), R.string.error_tips_pwd);
            TelriBexUtils.makeToast(getActivity(), tip, Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.onCredentials(phone, pwd);
    }

    public final String getPhoneInput() {
        String phone = phoneText.getText().toString();
        // Removes every whitespace character, including the spaces a formatter inserts; for
        // example, "123 4567 8901" becomes "12345678901".
        phone = phone.replaceAll("\\s", "");
        return phone;
    }


    public MultiTypeAdapter historyAdapter;
    public ArrayList<HistoryBean> historyList;

    @Override
    public final void onSelected(int item, Object arg) {
        // arg must be a HistoryBean, because it is cast before the liveness check.
        HistoryBean bean = (HistoryBean) arg;
        if (!isViewAlive()) {
            return;
        }
        phoneText.setText(bean.getUuname());
        pwdText.setText(bean.getUuvalue());
        pwdText.setHideMode(false);
        phoneText.clearFocus();
        hideHistoryList();
    }

    public final void hideHistoryList() {
        // The null check covers calls made after unbinding has cleared historyRv.
        if (historyRv != null && historyRv.getVisibility() == View.VISIBLE) {
            historyRv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when there is no history, so the list stays hidden. An empty text matches
     * every entry; otherwise entries whose name starts with the text are kept. With entries
     * "12345" and "13999", typing "12" shows one row, and when nothing matches the list is hidden.
     */
    public final void filterHistory(String text) {
        if (historyRv == null || historyList.size() == 0) {
            return;
        }
        filteredHistory.clear();
        for (int i = 0; i < historyList.size(); i++) {
            if (TextUtils.isEmpty(text) || historyList.get(i).getUuname().startsWith(text)) {
                filteredHistory.add(historyList.get(i));
            }
        }
        if (filteredHistory.size() > 0) {
            historyRv.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        } else {
            hideHistoryList();
        }
    }

    /**
     * The same list object is the adapter's dataItems, filled in place by filterHistory.
     */
    public ArrayList filteredHistory;
}
