/*
 * Drives a login screen where the user enters a phone number and logs in by phone, through one of
 * three third-party buttons, by switching to account login, or through a bottom sheet of more
 * options. Each path ends in a presenter.onViewAction call with its own code. Phone and
 * third-party logins first need the agreement check view to be activated; otherwise they show an
 * agreement dialog that holds the action to resume. The check state is carried in
 * Login2Activity.agreementChecked.
 */
package com.example.webrtccloudgame.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.zalverio.telribex.R;

import java.util.ArrayList;

import app.action.PendingAction;
import app.base.BaseFragment2;
import app.base.DispatchListener;
import app.base.DismissRemover;
import app.telribex.TelriBexUtils;
import app.telribex.PhoneNumberFormatter;
import app.codec.PacketCodec;
import app.dialog.LoginMoreBottomSheet;
import app.dispatch2.CallbackDispatcher;
import presenter.LoginPresenter;

public class LoginFragment extends BaseFragment2 {

  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.login_phone_number_et)
  EditText phoneText;

  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.login_btn)
  TextView loginBtn;

  @BindView(R.id.login_user_tips_uav)
  UserAgreementView userAgreement;

  @BindView(R.id.login_sms)
  View loginSms;

  /**
   * Optional prefill for the number field, read from the "account" argument in onCreate(); null
   * when absent.
   */
  public String account;

  public LoginFragment() {
    new ArrayList<>();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // getArguments() is null when the fragment was created without a Bundle, which leaves account
    // null.
    account = args == null ? null : args.getString("account");
  }

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_login;
  }

  @Override
  public final void initViews() {
    loginSms.setVisibility(View.GONE);
    loginBtn.setEnabled(false);
    TelriBexUtils.bindDigitInput(phoneText, new PhoneNumberFormatter(phoneText));
    // Restores the check state saved when the user last switched to account login.
    userAgreement.setAgreement(Login2Activity.agreementChecked);
    new CallbackDispatcher(phoneText, new UiActionCallback(5 ,this));
    // The size is read in pixels from remove_icon_size and handed to the focus listener.
    int iconSize = getResources().getDimensionPixelSize(R.dimen.remove_icon_size);
    phoneText.addTextChangedListener(new MultiTextWatcher(3, this));
    phoneText.setOnFocusChangeListener(new PhoneFocusListener(this, iconSize));
    if (account != null) {
      phoneText.setText(account);
    }
  }

  @Override
  public final void loadData() {
  }

  @OnClick({
    R.id.login_btn ,
    R.id.login_third_wx,
    R.id.login_third_qq,
    R.id.login_third_google,
    R.id.login_account_login_tv,
    R.id.login_by_more
  })
  public void onViewClicked(View view) {
    if (!isViewAlive()) return;
    hideKeyboard(view);
    switch (view.getId()) {
      case R.id.login_btn:
        loginByPhone();
        break;
      case R.id.login_third_wx:
        checkAgreementThen(15);
        break;
      case R.id.login_third_qq:
        checkAgreementThen(14);
        break;
      case R.id.login_third_google:
        checkAgreementThen(18);
        break;
      case R.id.login_account_login_tv:
        if (presenter == null) break;
        // The current check state is saved before switching, so a later initViews() can restore
        // it.
        Login2Activity.agreementChecked = userAgreement.checkView.isActivated();
        presenter.onViewAction(5, phoneText.getText().toString().replaceAll("\\s", ""));
        break;
      case R.id.login_by_more:
        {
          if (presenter == null) break;
          LoginMoreBottomSheet loginMoreBottomSheet = new LoginMoreBottomSheet(getActivity());
          loginMoreBottomSheet.callback = new DispatchListener(20 ,this);
          // If the view died while the sheet was being built, the sheet is neither tracked nor
          // shown.
          if (!isViewAlive()) return;
          openDialogs.add(loginMoreBottomSheet);
          loginMoreBottomSheet.setOnDismissListener(
              new DismissRemover(this, loginMoreBottomSheet));
          loginMoreBottomSheet.show();
          break;
        }
      default:
    }
  }

  /**
   * Third-party login by sort code. With the agreement unchecked, a PendingAction with the same
   * code goes to the dialog instead of the presenter. A null presenter makes the call a no-op.
   */
  public final void checkAgreementThen(int sort) {
    if (!isViewAlive()) return;
    if (!userAgreement.checkView.isActivated()) {
      PendingAction pendingLoginEvent = new PendingAction(sort, 1 ,this);
      showAgreementDialog(userAgreement, pendingLoginEvent);
      return;
    }
    LoginPresenter loginPresenter = presenter;
    if (loginPresenter != null) {
      loginPresenter.onViewAction(sort, null);
    }
  }

  public final void loginByPhone() {
    if (!isViewAlive()) return;
    if (!userAgreement.checkView.isActivated()) {
      // Once the agreement is accepted, the same phone login runs again.
      Runnable dialogRunnable = this::loginByPhone;
      showAgreementDialog(userAgreement, dialogRunnable);
      return;
    }
    hideKeyboard(phoneText);
    String str = phoneText.getText().toString().replaceAll("\\s", "");
    // The number is validated without spaces, so "123 4567" is tested as "1234567"; a failing
    // number shows a toast and nothing is sent.
    if (!TelriBexUtils.isPhoneNumber(str)) {
      String string = PacketCodec.getString(getActivity(), R.string.error_tips_phone_format);
      TelriBexUtils.makeToast(getActivity(), string, Toast.LENGTH_SHORT).show();
      return;
    }
    presenter.onViewAction(2, str);
  }
}
