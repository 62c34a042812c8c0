package app.http;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer to an {@link HttpCall}: the raw response, and either the parsed body (2xx) or the
 * error body (any other status).
 */
public final class HttpResult {
    public final Response raw;
    public final Object body;
    public final ResponseBody errorBody;

    public HttpResult(Response raw, Object body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }
}
