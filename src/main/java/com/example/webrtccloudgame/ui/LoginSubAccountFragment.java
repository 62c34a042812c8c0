/*
 * Login screen for a sub-account name and password. initViews disables the button and adds a
 * watcher to each field. A tap hides the keyboard and, after a two-second throttle, runs
 * submitLogin. submitLogin defers to the agreement dialog until the terms are accepted, then sends
 * action 8 to the presenter with both texts.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

import app.base.BaseFragment2;

public class LoginSubAccountFragment extends BaseFragment2 {
    @BindView(R.id.login_account_et)
    TextView subText;

    @BindView(R.id.login_pwd_et)
    PwdEdiText pwdText;

    @BindView(R.id.login_btn)
    TextView loginBtn;

    @BindView(R.id.login_user_tips_uav)
    UserAgreementView userAgreement;

    /**
     * Zero means no tap has been accepted yet, so the first tap always passes the throttle.
     */
    public long lastClickTime = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login_sub_account;
    }

    @Override
    public final void initViews() {
        loginBtn.setEnabled(false);
        subText.addTextChangedListener(new SubAccountPwdWatcher(this, 0));
        pwdText.editText.addTextChangedListener(new SubAccountPwdWatcher(this, 1));
    }

    @Override
    public final void loadData() {
    }

    public final void submitLogin() {
        if (!isViewAlive()) {
            return;
        }
        if (!userAgreement.checkView.isActivated()) {
            // Once the agreement is accepted, the same submit runs again.
            final Runnable action = this::submitLogin;
            showAgreementDialog(userAgreement, action);
            return;
        }
        // No local checks run here; both texts go to the presenter exactly as typed, even when
        // they are empty.
        String sub = subText.getText().toString();
        String pwd = pwdText.getText().toString();
        presenter.onCredentialAction(8, sub, pwd);
    }

    @OnClick({R.id.login_btn})
    public void onViewClicked(View view) {
        if (!isViewAlive()) {
            return;
        }
        // The keyboard is hidden on every tap, including taps the throttle then drops.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.login_btn: {
                // ignore repeated taps within two seconds
                if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime) >= 2000) {
                    lastClickTime = System.currentTimeMillis();
                    submitLogin();
                }
                break;
            }
        }
    }

}
