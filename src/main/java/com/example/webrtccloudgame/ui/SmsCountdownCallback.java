package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.R;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Countdown subscriber for {@link LoginBindFragment}: each emitted tick sets
 * the SMS button to "(59 - tick)" disabled; on completion it re-enables the
 * button and restores the "Get Code" label.
 */
public final class SmsCountdownCallback
        implements Action, Consumer<Long> {
    public final LoginBindFragment fragment;

    public SmsCountdownCallback(LoginBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long o) {
        // o must be a Long. Subtraction happens before string concatenation, so tick 0 shows "59"
        // and tick 5 shows "54".
        Long tick = (Long) o;
        fragment.smsBtn.setEnabled(false);
        fragment.smsBtn.setText(59 - tick + "");
    }

    @Override
    public void run() {
        fragment.smsBtn.setEnabled(true);
        fragment.smsBtn.setText(fragment.getString(R.string.rebind_get_code));
    }
}
