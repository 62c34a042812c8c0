package app.http;

/**
 * Receives the outcome of an {@link HttpCall}: the parsed result, or the failure that stopped it.
 */
public interface ResponseHandler {
    void onResponse(HttpCall call, HttpResult result);

    void onFailure(HttpCall call, Throwable t);
}
