package app.account;

import android.util.Log;

import com.zalverio.telribex.bean.GuestListBean;

import java.io.IOException;

import app.net.RequestCallback;
import app.pipe.ConnectionPool;
import app.pipe.RemoteConnection;
import app.streamtask.CommandTask;

/**
 * Second step of a home-page screenshot. When the phone has answered the screencap command, the
 * picture is fetched over a thumbnail connection (type 13) on the runner's pool;
 * ConnectionPool.readResponse saves it as the phone's cached preview and posts the
 * ScreenShotEvent that redraws the card. onCaptured then gets the saved path (key).
 */
public final class ScreenshotTask implements RequestCallback {
    private static final long TIMEOUT_MS = 10000L;

    public final CommandTask runner;
    public final String ip;
    public final int port;
    public final String guestUuid;
    public final String outputPath;
    public final String key;
    public final RequestCallback onCaptured;

    public ScreenshotTask(CommandTask runner, String ip, int port, String guestUuid, String outputPath, String key, RequestCallback onCaptured) {
        this.runner = runner;
        this.ip = ip;
        this.port = port;
        this.guestUuid = guestUuid;
        this.outputPath = outputPath;
        this.key = key;
        this.onCaptured = onCaptured;
    }

    @Override
    public void onSuccess(Object result) {
        runner.executor.execute(this::fetch);
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        Log.w("ScreenshotTask", "screencap failed on " + guestUuid + ": " + errorCode + " " + errorMsg);
        if (onCaptured != null) {
            onCaptured.onFailure3(errorCode, errorMsg);
        }
    }

    private void fetch() {
        GuestListBean guest = new GuestListBean();
        guest.setGuestuuid(guestUuid);
        guest.setIp(ip);
        guest.setPort(String.valueOf(port));
        RemoteConnection conn = new RemoteConnection(360, 640, guest);
        conn.connect();
        try {
            long deadline = System.currentTimeMillis() + TIMEOUT_MS;
            while (conn.isOpen() && System.currentTimeMillis() < deadline) {
                if (ConnectionPool.readResponse(conn)) {
                    if (onCaptured != null) {
                        onCaptured.onSuccess(key);
                    }
                    return;
                }
                Thread.sleep(50L);
            }
            if (onCaptured != null) {
                onCaptured.onFailure3(-1, "no screenshot from " + guestUuid);
            }
        } catch (IOException e) {
            if (onCaptured != null) {
                onCaptured.onFailure3(-1, e.getMessage());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            conn.close();
        }
    }
}
