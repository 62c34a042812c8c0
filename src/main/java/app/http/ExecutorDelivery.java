package app.http;

import java.util.concurrent.Executor;

/**
 * A {@link RealCall} whose answers are handed to the handler on callbackExecutor (the main thread
 * for screens).
 */
public final class ExecutorDelivery implements HttpCall {
    public final Executor callbackExecutor;
    public final RealCall delegate;

    public ExecutorDelivery(Executor callbackExecutor, RealCall delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
