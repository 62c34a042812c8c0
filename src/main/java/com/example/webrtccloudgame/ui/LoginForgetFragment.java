/*
 * Collects a phone number and hands it to the presenter as action 10. The number field gets an
 * input filter, a formatter and a watcher. On tap, whitespace is stripped and the number is
 * checked; a failing number shows a short toast instead.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;

import app.base.BaseFragment2;
import app.telribex.TelriBexUtils;
import app.telribex.PhoneNumberFormatter;
import app.telribex.Session;

public class LoginForgetFragment extends BaseFragment2 {

  @BindView(R.id.login_account_et)
  EditText phoneText;
  @BindView(R.id.xy_login_btn)
  TextView loginBtn;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_login_forget_pwd;
  }

  @Override
  public final void initViews() {
    loginBtn.setEnabled(false);
    TelriBexUtils.setPhoneInputFilter(phoneText);
    // The formatter is added before MultiTextWatcher, so on each edit the watchers fire in that
    // order.
    phoneText.addTextChangedListener(new PhoneNumberFormatter(phoneText));
    phoneText.addTextChangedListener(new MultiTextWatcher(2, this));
    if(Session.isLoggedIn()){
      phoneText.setText(Session.phoneNumber);
      phoneText.setEnabled(false);
    }
  }

  @Override
  public final void loadData() {
  }

  @OnClick({R.id.xy_login_btn})
  public void onViewClicked(View view) {
    if (!isViewAlive()) return;
    hideKeyboard(view);
    switch (view.getId()) {
      case R.id.xy_login_btn:
        {
          if (!isViewAlive()) return;
          // Spaces added by the formatter are removed before validation, so "123 4567" is checked
          // as "1234567".
          String str = phoneText.getText().toString().replaceAll("\\s", "");
          if (!TelriBexUtils.isPhoneNumber(str)) {
            TelriBexUtils.makeToast(
                    getActivity(), getString(R.string.error_tips_phone_format), Toast.LENGTH_SHORT)
                .show();
            return;
          }
          presenter.onViewAction(10, str);
          return;
        }
      default:
    }
  }
}
