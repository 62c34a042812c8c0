/*
 * Sends a code to the session's phone number and submits a code and a new password to the
 * presenter. The screen shows the session number masked and read-only. One button asks the
 * presenter for a code to that number as action 10. The confirm button checks the code and the
 * password before passing both as credential action 13. Back goes to the activity's back handling.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

import app.base.BaseFragment2;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.dispatch.CountDownHelper;

public class LoginMyResetFragment extends BaseFragment2 {
  @BindView(R.id.iv_back)
  ImageView ivBack;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.rebind_send_old_btn)
  TextView tvSms;

  @BindView(R.id.rebind_old_code_uet)
  UsernameEdiText smsCode;

  @BindView(R.id.rebind_new_phone_uet)
  UsernameEdiText password1;

  @BindView(R.id.rebind_old_phone_uet)
  UsernameEdiText rebindOldPhoneEt;

  /**
   * Cancelled in onDestroyView() only when non-null.
   */
  public CountDownHelper smsCountDown;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_reset_pwd;
  }

  @Override
  public final void initViews() {
    TextView editText = rebindOldPhoneEt.getEditText();
    // requireContext() throws if the fragment is detached, before the masked number is written.
    requireContext();
    editText.setText(TelriBexUtils.maskPhone(Session.phoneNumber));
    // Not focusable by touch, so the masked number cannot be edited by tapping.
    rebindOldPhoneEt.getEditText().setFocusableInTouchMode(false);
    ivBack.setVisibility(View.VISIBLE);
    tvTitle.setText(R.string.change_pwd);
  }

  @Override
  public final void loadData() {
  }

  /**
   * The session number can be sent a code only when it is a valid phone number.
   */
  public final boolean isPhoneValid() {
    return TelriBexUtils.isPhoneNumber(Session.phoneNumber);
  }

  @Override
  public final void onDestroyView() {
    // A running SMS countdown is cancelled before the base teardown.
    if (smsCountDown != null) {
      smsCountDown.cancel();
    }
    super.onDestroyView();
  }

  @OnClick({R.id.rebind_send_old_btn, R.id.rebind_sure_mb, R.id.iv_back})
  public void onViewClicked(View view) {
    if (!isViewAlive()) return;
    switch (view.getId()) {
      case R.id.rebind_send_old_btn:
        {
          if (!isViewAlive()) return;
          String str = Session.phoneNumber;
          // The session number is checked, not any typed text; an invalid one shows a toast and
          // sends nothing.
          if (!TelriBexUtils.isPhoneNumber(str)) {
            TelriBexUtils.makeToast(
                    getActivity(), getString(R.string.pls_check_phone_number), Toast.LENGTH_SHORT)
                .show();
            return;
          }
          presenter.onViewAction(10, str);
          return;
        }
      case R.id.rebind_sure_mb:
        {
          String string = smsCode.getEditText().getText().toString();
          // The code must be exactly six characters: "12345" and "1234567" are both rejected, as
          // is blank text.
          if (TelriBexUtils.isBlankText(string) || string.length() != 6) {
            TelriBexUtils.makeToast(
                    getContext(), getString(R.string.tips_code_wrong), Toast.LENGTH_SHORT)
                .show();
            return;
          }
          String string2 = password1.getEditText().getText().toString();
          // Length is counted after trim(), so " abc12 " counts as 5 and is rejected.
          if (string2.trim().length() < 6) {
            TelriBexUtils.makeToast(
                    getActivity(), getString(R.string.error_tips_pwd), Toast.LENGTH_SHORT)
                .show();
            return;
          }
          // Code and password are passed as typed; the password is not trimmed here.
          presenter.onCredentialAction(13 ,string,string2);
          return;
        }
      case R.id.iv_back:
        getActivity().onBackPressed();
        return;
    }
  }
}
