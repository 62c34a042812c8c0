package com.dravefen.utils;

import android.os.CountDownTimer;

/**
 * Base of the app's countdowns (splash, refresh button, SMS resend).
 */
public abstract class AdController extends CountDownTimer {

    /**
     * An interval of 0 or less means no ticks are wanted: the whole time becomes one interval, so
     * the timer does not spin re-posting ticks until it finishes.
     */
    public AdController(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval > 0 ? countDownInterval : Math.max(millisInFuture, 1L));
    }
}
