/*
 * Collects a phone number and an SMS code and posts them as EventBus MessageEvents. Tapping
 * send-SMS checks the number, posts code 6 with the number and starts a 60-tick countdown. The
 * countdown's Disposable is kept so that a new tap or onDestroyView() can stop it. Tapping the
 * login button posts code 7 with the number and the code when the code field is non-empty.
 */
package com.example.webrtccloudgame.ui;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.base.BaseFragment2;
import app.telribex.TelriBexUtils;
import app.telribex.PhoneNumberFormatter;
import app.telribex.Session;
import app.codec.PacketCodec;

public class LoginBindFragment extends BaseFragment2 {

  @BindView(R.id.ll_sms_tips)
  View llTips;
  @BindView(R.id.login_sms_tips_tv)
  TextView phoneText;
  @BindView(R.id.login_phone_number_et)
  EditText etPhone;
  @BindView(R.id.bind_login_btn)
  TextView loginBtn;
  @BindView(R.id.btn_send_sms)
  TextView smsBtn;
  @BindView(R.id.rebind_new_code_et)
  EditText etCODE;

  /**
   * Holds the running SMS countdown; null until the first send, and replaced on each later send.
   */
  public Disposable disposable;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_login_bind;
  }

  @Override
  public final void initViews() {
    loginBtn.setEnabled(false);
    TelriBexUtils.bindDigitInput(etPhone, new PhoneNumberFormatter(etPhone));
    etPhone.addTextChangedListener(new MultiTextWatcher(1, this));
    // When a session exists, the stored number is shown and etPhone is disabled.
    if(Session.isLoggedIn()){
      etPhone.setText(Session.phoneNumber);
      etPhone.setEnabled(false);
    }
  }

  @Override
  public final void loadData() {
  }

  @Override
  public final void onDestroyView() {
    // A pending countdown is disposed before the base teardown.
    if (disposable != null) {
      disposable.dispose();
    }
    super.onDestroyView();
  }

  public final String getPhoneNumber(){
    // Whitespace added by the formatter is stripped, so "123 4567" becomes "1234567"; every check,
    // event and masked display here uses this form.
    return etPhone.getText().toString().replaceAll("\\s", "");
  }

  @OnClick({R.id.bind_login_btn, R.id.btn_send_sms})
  public void onViewClicked(View view) {
    if (!isViewAlive()) return;
    hideKeyboard(view);
    switch (view.getId()) {
      case R.id.bind_login_btn:
        // An empty code posts nothing and shows no message.
        if(!etCODE.getText().toString().isEmpty()){
          MessageEvent message = new MessageEvent(7 ,getPhoneNumber() ,etCODE.getText().toString());
          EventBus.getDefault().post(message);
        }
        break;
      case R.id.btn_send_sms:
        if (!TelriBexUtils.isPhoneNumber(getPhoneNumber())) {
          String str = PacketCodec.getString(getActivity(), R.string.error_tips_phone_format);
          TelriBexUtils.makeToast(getActivity(), str, Toast.LENGTH_SHORT).show();
          return;
        }
        MessageEvent message = new MessageEvent(6 ,getPhoneNumber());
        EventBus.getDefault().post(message);
        // An earlier countdown is disposed before being replaced, so repeated taps keep a single
        // one.
        if (disposable != null) {
          disposable.dispose();
        }
        TimeUnit unit = TimeUnit.SECONDS;
        // Ticks 0 to 59, one a second from now.
        Observable<Long> timer = Observable.intervalRange(0L, 60L, 0L, 1L, unit).observeOn(AndroidSchedulers.mainThread());
        // Separate SmsCountdownCallback instances receive each tick and the completion; both run
        // on the main thread because of observeOn, and completion follows the 60th tick about 59
        // seconds after the tap.
        SmsCountdownCallback tickCallback = new SmsCountdownCallback(this);
        Observable<Long> observer = timer.doOnNext(tickCallback);
        SmsCountdownCallback finishCallback = new SmsCountdownCallback(this);
        disposable = observer.doOnComplete(finishCallback).subscribe();
        // requireContext() throws when the fragment is no longer attached, so the tip below is not
        // shown then.
        requireContext();
        phoneText.setText(TelriBexUtils.maskPhone(getPhoneNumber()));
        llTips.setVisibility(View.VISIBLE);
        break;
      default:
    }
  }

}
