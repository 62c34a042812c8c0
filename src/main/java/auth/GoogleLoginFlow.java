package auth;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import app.dispatch2.CallbackDispatcher;

import com.example.webrtccloudgame.ui.Login2Activity;

/**
 * The Google sign-in of the login screen. Signing in with Google needs Google Play services,
 * which this app is not built with, so the flow's answer is always that Google sign-in is not
 * available. The answer is delivered on the main thread to callback, unless the flow was
 * cancelled first (through task, or by clearing the fields under the flow's lock).
 */
public final class GoogleLoginFlow {
    public boolean cancelled;
    public CallbackDispatcher callback;
    /** The answer waiting to be delivered. */
    public Throwable result;
    public final CancellationSignal task = new CancellationSignal();

    public GoogleLoginFlow(Login2Activity activity, CallbackDispatcher callback) {
        this.callback = callback;
        this.result = new UnsupportedOperationException("Google sign-in is not available");
        task.setOnCancelListener(() -> {
            synchronized (GoogleLoginFlow.this) {
                cancelled = true;
                GoogleLoginFlow.this.callback = null;
                result = null;
            }
        });
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        CallbackDispatcher target;
        Throwable answer;
        synchronized (this) {
            if (cancelled || callback == null || result == null) {
                return;
            }
            target = callback;
            answer = result;
            // A delivered flow is over, so the screen may start a new one.
            cancelled = true;
            callback = null;
            result = null;
        }
        target.onError(answer);
    }
}
