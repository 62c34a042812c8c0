package app.callback;

import com.dravefen.utils.AdController;
import com.example.webrtccloudgame.ui.SplashActivity;

public final class SplashCountDownTimer extends AdController {
    public final SplashActivity activity;
    /** Set by SplashActivity when it starts the countdown. */
    public boolean isStarted;
    /** Set once the countdown has run out and the splash has moved on. */
    public boolean isFinished;

    public SplashCountDownTimer(SplashActivity splashActivity) {
        // onTick does nothing, so only onFinish matters.
        super(1000L, 0L);
        this.activity = splashActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        isFinished = true;
        int i = SplashActivity.INITIAL_INDEX;
        // Leaves the splash screen once the timer finishes.
        this.activity.navigateToHome();
    }
}
