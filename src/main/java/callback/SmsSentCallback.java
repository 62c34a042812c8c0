package callback;

import com.example.webrtccloudgame.ui.Login2Activity;

/**
 * Delivers an SMS-code result to the sign-in screen once it is resumed again (queued through
 * runWhenResumed).
 */
public final class SmsSentCallback implements Runnable {
    public final Login2Activity activity;
    public final boolean success;
    public final boolean alreadyExists;
    public final int type;

    public SmsSentCallback(Login2Activity activity, boolean success, boolean alreadyExists, int type) {
        this.activity = activity;
        this.success = success;
        this.alreadyExists = alreadyExists;
        this.type = type;
    }

    @Override
    public void run() {
        activity.onSmsCodeSent(type, success, alreadyExists);
    }
}
