package com.example.webrtccloudgame.dialog;

import com.dravefen.utils.AdController;

/**
 * The 60-second wait of SmsVerifyDialog's send button: each tick shows the seconds left, and the
 * finish makes the button usable again. running stays true until it finishes.
 */
public final class SmsCountDownTimer extends AdController {
    public final SmsVerifyDialog dialog;
    public boolean running;

    public SmsCountDownTimer(SmsVerifyDialog dialog) {
        super(60000L, 1000L);
        this.dialog = dialog;
        // The dialog starts the timer as soon as it makes one.
        this.running = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dialog.settingBindSendBtn != null) {
            dialog.settingBindSendBtn.setText((millisUntilFinished / 1000L) + "s");
        }
    }

    @Override
    public void onFinish() {
        running = false;
        if (dialog.settingBindSendBtn != null) {
            dialog.setSendButtonState(true);
        }
    }
}
