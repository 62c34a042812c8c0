package app.http;

/**
 * Turns a response body ({@code okhttp3.ResponseBody}) into the object the call returns.
 */
public interface BodyParser {
    Object convert(Object value);
}
