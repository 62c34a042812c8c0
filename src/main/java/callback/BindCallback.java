package callback;

import com.example.webrtccloudgame.ui.Login2Activity;

/**
 * Opens the bind-phone page with the third-party session once the sign-in screen is resumed
 * again (queued through runWhenResumed).
 */
public final class BindCallback implements Runnable {
    public final Login2Activity activity;
    public final String account;
    public final String secret;
    public final String token;

    public BindCallback(Login2Activity activity, String account, String secret, String token) {
        this.activity = activity;
        this.account = account;
        this.secret = secret;
        this.token = token;
    }

    @Override
    public void run() {
        activity.showBindPage(account, secret, token);
    }
}
