package app.account;

import android.util.Log;

import app.net.RequestCallback;

/**
 * The reply to a command SyncManager.execWithRetry sent to a phone. A failed send goes out again
 * through execWithRetry with the next attempt number, which stops after attempt 10; a reply ends
 * the chain.
 */
public final class RetryCallback implements RequestCallback {
    public final SyncManager presenter;
    public final String ip;
    public final int port;
    public final String guestuuid;
    public final String command;
    /** The attempt number the next send carries. */
    public final int nextAttempt;
    /** The caller's request code; SyncManager passes 0. */
    public final int requestCode;

    public RetryCallback(SyncManager presenter, String ip, int port, String guestuuid, String command, int nextAttempt,
                         int requestCode) {
        this.presenter = presenter;
        this.ip = ip;
        this.port = port;
        this.guestuuid = guestuuid;
        this.command = command;
        this.nextAttempt = nextAttempt;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("host_command", "command done device=" + guestuuid + " reply=" + result);
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        Log.w("host_command", "command failed device=" + guestuuid + " attempt=" + nextAttempt + " code=" + errorCode
                + " msg=" + errorMsg);
        presenter.execWithRetry(port, nextAttempt, ip, guestuuid, command);
    }
}
