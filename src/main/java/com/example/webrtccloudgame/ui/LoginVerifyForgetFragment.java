/*
 * Shows a code-entry screen for an account passed in the arguments. It forwards the entered code
 * and the close and resend taps to the presenter, and runs a 60-second resend countdown. onCreate
 * reads account and type before initViews puts the masked account into the prompt. The countdown
 * subscription started in initViews is disposed in onDestroyView. A filled code goes out as action
 * 4 when type is 0 and as action 12 when type is 1; any other type sends nothing.
 */
package com.example.webrtccloudgame.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.VerifyCodeView;
import com.zalverio.telribex.R;

import java.util.concurrent.TimeUnit;

import app.base.BaseFragment2;
import app.callback.SmsCountdownCallback;
import app.telribex.TelriBexUtils;
import listener.OnAllFilledListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginVerifyForgetFragment extends BaseFragment2 implements OnAllFilledListener {
    /**
     * Read from the "type" argument and 0 when there are no arguments; it picks which presenter
     * action onAllFilled sends.
     */
    public int type;

    @BindView(R.id.xy_login_close)
    View closeBtn;
    /**
     * Kept so onDestroyView can stop the countdown; null until initViews runs.
     */
    public Disposable countdownDisposable;
    public String account;

    @BindView(R.id.xy_verify_phone)
    TextView phoneText;

    @BindView(R.id.xy_resend_code)
    TextView resendCode;

    @BindView(R.id.xy_verify_vew)
    VerifyCodeView smsCode;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login_verify;
    }

    @Override
    public final void loadData() {
    }

    @OnClick({2131297663, 2131297665})
    public void onViewClicked(View view) {
        if (isViewAlive()) {
            int id = view.getId();
            // Close sends request 0 with no payload. Resend sends request 3 with the account.
            // Neither runs until isViewAlive().
            if (id != R.id.xy_login_close) {
                if (id == R.id.xy_resend_code) {
                    this.presenter.onViewAction(3, this.account);
                }
            } else {
                this.presenter.onViewAction(0, null);
            }
        }
    }

    /**
     * Called by the code view with the whole code once every box is filled; the code is dropped
     * when the view is gone or no account was passed.
     */
    public final void onAllFilled(String str) {
        if (isViewAlive() && this.account != null) {
            int i = this.type;
            if (i == 0) {
                this.presenter.onViewAction(4, str);
            } else if (i == 1) {
                this.presenter.onViewAction(12, str);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        this.account = arguments == null ? null : arguments.getString("account");
        // getInt returns 0 for a missing key, so a bundle without "type" behaves as type 0.
        this.type = arguments == null ? 0 : arguments.getInt("type");
    }

    @Override
    public final void onDestroyView() {
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            // Disposing stops further ticks, so the callbacks no longer write to resendCode after
            // the view is torn down.
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void initViews() {
        this.phoneText.setText(requireContext().getString(R.string.verify_code_sent_format, TelriBexUtils.maskPhone(this.account)));
        this.smsCode.setOnAllFilledListener(this);
        TextView textView = this.resendCode;
        TimeUnit unit = TimeUnit.SECONDS;
        // Emits 0 through 59, the first at once and then one per second, so there are 60 ticks and
        // completion comes about 59 seconds in; observeOn delivers them on the main thread, where
        // the TextView may be updated.
        Observable<Long> source = Observable.intervalRange(0L, 60L, 0L, 1L, unit).observeOn(AndroidSchedulers.mainThread());
        Observable<Long> subscriber = source.doOnNext(new SmsCountdownCallback(textView));
        this.countdownDisposable = subscriber.doOnComplete(new SmsCountdownCallback(textView)).subscribe();
    }
}
