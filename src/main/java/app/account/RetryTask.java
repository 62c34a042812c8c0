package app.account;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.net.RequestCallback;

/**
 * Reply of one shell command sent to a phone by the home page's batch actions. A failed send is
 * tried again a second later through GuestPresenter.retryCommand, which stops after the tenth
 * attempt. firstSend is 1 for the first send (executeOnSelected) and 0 for a repeat.
 */
public final class RetryTask implements RequestCallback {
    public final GuestPresenter presenter;
    public final String ip;
    public final int port;
    public final String uuid;
    public final String command;
    public final int attempt;
    public final int firstSend;

    public RetryTask(GuestPresenter presenter, String ip, int port, String uuid, String command, int attempt, int firstSend) {
        this.presenter = presenter;
        this.ip = ip;
        this.port = port;
        this.uuid = uuid;
        this.command = command;
        this.attempt = attempt;
        this.firstSend = firstSend;
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("RetryTask", "command done on " + uuid + " after " + attempt + " attempt(s)");
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        Log.w("RetryTask", "command failed on " + uuid + " (attempt " + attempt + "): " + errorCode + " " + errorMsg);
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> presenter.retryCommand(port, attempt, ip, uuid, command), 1000L);
    }
}
