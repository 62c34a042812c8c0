package app.callback;

/**
 * A page that waits for the account's user info (which carries the signal URL) before it
 * connects.
 */
public interface UserInfoListener {
    void onSignalUrlReady();
}
