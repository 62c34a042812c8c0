package app.callback;

import com.dravefen.utils.AdController;
import com.example.webrtccloudgame.ui.SplashActivity;

public final class SplashCountDownTimer extends AdController {
    public final SplashActivity activity;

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
        int i = SplashActivity.INITIAL_INDEX;
        // Leaves the splash screen once the timer finishes.
        this.activity.navigateToHome();
    }
}
