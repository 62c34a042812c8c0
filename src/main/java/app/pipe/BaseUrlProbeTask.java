package app.pipe;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks on the session's executor that the service host answers over HTTP before the stream
 * login goes on: any HTTP status counts as reachable, a connection failure or timeout does not.
 * The result goes back to the main thread as a LoginProbeTask, which continues the login or
 * retries it.
 */
public final class BaseUrlProbeTask implements Runnable {
    public static final int TIMEOUT_MS = 5000;

    public final UdpSession session;
    public final String baseUrl;
    public final int seq;
    public final long stamp;

    public BaseUrlProbeTask(UdpSession session, String baseUrl, int seq, long stamp) {
        this.session = session;
        this.baseUrl = baseUrl;
        this.seq = seq;
        this.stamp = stamp;
    }

    @Override
    public final void run() {
        boolean ready = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("HEAD");
            connection.setInstanceFollowRedirects(false);
            ready = connection.getResponseCode() > 0;
        } catch (IOException | RuntimeException e) {
            UdpSession.log("baseUrl probe failed url=" + baseUrl + " err=" + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        session.mainHandler.post(new LoginProbeTask(session, seq, stamp, ready, baseUrl));
    }
}
