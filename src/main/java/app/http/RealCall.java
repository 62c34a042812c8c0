package app.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp call and the parser for its body.
 */
public final class RealCall implements HttpCall {
    public final Call rawCall;
    public final BodyParser parser;

    public RealCall(Call rawCall, BodyParser parser) {
        this.rawCall = rawCall;
        this.parser = parser;
    }

    /**
     * A status outside 2xx keeps a buffered copy of the body as the error body; 204 and 205 have
     * no body; any other answer is parsed. The response body is closed in every case.
     */
    public HttpResult parseResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        int code = response.code();
        if (code < 200 || code >= 300) {
            try {
                ResponseBody errorBody = body == null ? null
                        : ResponseBody.create(body.contentType(), body.bytes());
                return new HttpResult(response, null, errorBody);
            } finally {
                if (body != null) {
                    body.close();
                }
            }
        }
        if (code == 204 || code == 205 || body == null) {
            if (body != null) {
                body.close();
            }
            return new HttpResult(response, null, null);
        }
        return new HttpResult(response, parser.convert(body), null);
    }
}
