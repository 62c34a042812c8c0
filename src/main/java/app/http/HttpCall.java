package app.http;

/**
 * A request to the back end whose answer reaches a {@link ResponseHandler}: the call on the
 * network ({@link RealCall}) or the same call delivered on an executor ({@link ExecutorDelivery}).
 */
public interface HttpCall {
}
