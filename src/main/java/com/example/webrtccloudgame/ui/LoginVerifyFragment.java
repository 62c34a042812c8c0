/*
 * Shows an SMS code prompt for a phone number taken from the arguments, starts a 60-second resend
 * countdown, and sends a resend request to the presenter on tap. onCreate calls readArguments.
 * initViews then masks the phone into the prompt, sets the code view's completion listener and
 * starts the countdown. onDestroyView disposes the countdown. When no phone is present, initViews
 * does nothing, so no listener or countdown is set up.
 */
package com.example.webrtccloudgame.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tuo.customview.VerificationCodeView;
import com.zalverio.telribex.R;

import java.util.concurrent.TimeUnit;

import app.base.BaseFragment2;
import app.callback.GenericCallback;
import app.telribex.TelriBexUtils;
import app.dispatch.ActionDispatcher;
import presenter.LoginPresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginVerifyFragment extends BaseFragment2 {
    /**
     * Read from "arg_type"; type 1 makes a resend send action 11, and any other value sends action
     * 3.
     */
    public int type;

    @BindView(R.id.icv)
    VerificationCodeView icv;
    public Disposable countdownDisposable;
    public String phone;

    @BindView(R.id.login_sms_tips_tv)
    TextView phoneText;

    @BindView(R.id.login_sms_resend_tv)
    TextView resendCode;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login_verify;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readArguments();
    }

    @Override
    public final void onDestroyView() {
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void initViews() {
        if (this.phone != null) {
            requireContext();
            TextView textView = this.phoneText;
            String str = this.phone;
            if (textView != null) {
                ViewParent parent = textView.getParent();
                ViewGroup viewGroup = null;
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) textView.getParent();
                }
                // Makes the first child of the prompt's parent visible when that child is not the
                // prompt itself; nothing changes when the prompt is first, the parent is not a
                // ViewGroup, or the parent is empty.
                if (!(viewGroup == null || viewGroup.getChildCount() <= 0 || viewGroup.getChildAt(0) == textView)) {
                    viewGroup.getChildAt(0).setVisibility(View.VISIBLE);
                }
                textView.setText(TelriBexUtils.maskPhone(str));
            }
            this.icv.setInputCompleteListener(new UiActionCallback(7, this));
            startResendCountdown();
        }
    }

    /**
     * Disposes any running countdown first, so a second call restarts from zero instead of running
     * two timers against the same TextView; does nothing while resendCode is unbound.
     */
    public final void startResendCountdown() {
        TextView textView = this.resendCode;
        if (textView != null) {
            Disposable disposable = this.countdownDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            TimeUnit unit = TimeUnit.SECONDS;
            // Emits 0 to 59, one per second starting at once, delivered on the main thread so the
            // callbacks can update the TextView.
            Observable<Long> source = Observable.intervalRange(0L, 60L, 0L, 1L, unit).observeOn(AndroidSchedulers.mainThread());
            Observable<Long> subscriber = source.doOnNext(new GenericCallback(this, 0, textView)::accept);
            this.countdownDisposable = subscriber.doOnComplete(new ActionDispatcher(this, 26, textView)).subscribe();
        }
    }

    @OnClick({2131296927})
    public void onViewClicked(View view) {
        if (isViewAlive() && view.getId() == R.id.login_sms_resend_tv) {
            LoginPresenter loginPresenter = this.presenter;
            if (loginPresenter != null) {
                String str = this.phone;
                if (str != null) {
                    loginPresenter.onViewAction(this.type == 1 ? 11 : 3, str);
                }
            }
        }
    }

    /**
     * A phone that is already set is kept, so only the first non-null argument value is used; type
     * keeps its current value when "arg_type" is missing.
     */
    public final void readArguments() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            if (this.phone == null) {
                this.phone = arguments.getString("arg_phone");
            }
            this.type = arguments.getInt("arg_type", this.type);
        }
    }
}
