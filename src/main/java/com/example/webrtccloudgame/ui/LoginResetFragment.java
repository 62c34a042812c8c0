/*
 * Form for setting a new password after a reset. onCreate stores the "code" argument as the
 * session code, and initViews disables the button and adds a watcher to each password field. A tap
 * hides the keyboard, sends action 0 when the code is missing, and otherwise sends action 13 with
 * the code and the first password once both checks pass.
 */
package com.example.webrtccloudgame.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

import app.base.BaseFragment2;
import app.telribex.TelriBexUtils;

public class LoginResetFragment extends BaseFragment2 {
    @BindView(R.id.input_text1)
    PwdEdiText pwd1;
    @BindView(R.id.input_text2)
    PwdEdiText pwd2;
    @BindView(R.id.xy_login_btn)
    TextView loginBtn;

    /**
     * Null when there are no arguments or no "code" key.
     */
    public String sessionCode;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        sessionCode = args == null ? null : args.getString("code");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login_reset_pwd;
    }

    @Override
    public final void initViews() {
        loginBtn.setEnabled(false);
        pwd1.getEditText().addTextChangedListener(new ResetPasswordWatcher(this, 0));
        pwd2.getEditText().addTextChangedListener(new ResetPasswordWatcher(this, 1));
    }

    @Override
    public final void loadData() {
    }

    @OnClick({R.id.xy_login_btn})
    public void onViewClicked(View view) {
        if (!isViewAlive()) {
            return;
        }
        hideKeyboard(view);
        if (view.getId() == R.id.xy_login_btn && isViewAlive()) {
            // With no session code, the form is not validated; the user is told the session
            // expired and the presenter receives action 0.
            if (sessionCode == null || sessionCode.isEmpty()) {
                TelriBexUtils.makeToast(requireContext(), getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                presenter.onViewAction(0, null);
                return;
            }
            String pwd_1 = pwd1.getEditText().getText().toString();
            // Only the trimmed length is checked, while the untrimmed text is compared and sent.
            // For example, "  abcd  " trims to 4 characters and is rejected, but " abcdef" passes
            // and is sent with its leading space.
            if (pwd_1.trim().length() < 6) {
                TelriBexUtils.makeToast(getActivity(), getString(R.string.error_tips_pwd), Toast.LENGTH_SHORT).show();
                return;
            }
            // The comparison is exact, so case and whitespace must match in both fields.
            if (!pwd_1.equals(pwd2.getEditText().getText().toString())) {
                TelriBexUtils.makeToast(getActivity(), getString(R.string.error_tips_pwd_different), Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.onCredentialAction(13, sessionCode, pwd_1);
        }
    }
}
