package app.pipe;

import android.os.SystemClock;
import android.text.TextUtils;

import app.telribex.TelriBexUtils;
import app.protocol.Message2;
import app.protocol.ValuePacket;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * One encrypted input socket per guest. connect, close and sendInput synchronize on this client,
 * so a send never sees a socket that is half built.
 */
public final class InputClient {
    public final GuestListBean guest;
    public final ICrypt crypt;
    public final int delayMs;
    public Socket socket;
    public OutputStream output;
    public InputStream input;

    public InputClient(int delayMs, GuestListBean guest) {
        this.guest = guest;
        this.crypt = CryptFactory.get("aes-128-cfb");
        this.delayMs = delayMs;
    }

    public final synchronized void connect() {
        long t0 = SystemClock.elapsedRealtime();
        try {
            TelriBexUtils.logWithTag(
                    "sync-input",
                    "client connect start device=" + guest.getGuestuuid() + " target="
                            + guest.getIp() + ":" + guest.getPort() + " delayMs=" + delayMs
            );
            close();
            // No explicit connect timeout is given here, unlike the 8000 ms used by
            // RemoteConnection.
            socket = new Socket(InetAddress.getByName(guest.getIp()), Integer.parseInt(guest.getPort()));
            output = socket.getOutputStream();
            input = socket.getInputStream();
            // The packet carrying delayMs is the first thing sent, and no reply is ever read.
            ValuePacket syncPacket = new ValuePacket(guest.getGuestuuid(), delayMs);
            output.write(crypt.encrypt(syncPacket.toBytes()));
            output.flush();
            TelriBexUtils.logWithTag(
                    "sync-input",
                    "client connect done device=" + guest.getGuestuuid()
                            + " elapsedMs=" + (SystemClock.elapsedRealtime() - t0)
                            + " (sync command written, no ack read)"
            );
        } catch (Exception e) {
            TelriBexUtils.logWithTag(
                    "sync-input",
                    "client connect FAILED device=" + guest.getGuestuuid()
                            + " elapsedMs=" + (SystemClock.elapsedRealtime() - t0) + " err=" + e
            );
            e.printStackTrace();
            close();
        }
    }

    /**
     * Each stream is closed in its own try, so one failure does not leave the others open. The
     * fields are nulled in every case.
     */
    public final synchronized void close() {
        try {
            if (output != null) {
                output.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (input != null) {
                input.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
        }

        output = null;
        input = null;
        socket = null;
    }

    public final boolean isOpen() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * Only VINPUT and CLIPBOARD messages are sent. Any other name leaves the payload empty, and
     * nothing is written.
     */
    public final synchronized void sendInput(Message2 message) throws IOException {
        if (output == null) {
            TelriBexUtils.logWithTag("sync-input", "sendInput skipped: writer null device=" + guest.getGuestuuid());
            close();
        }
        if (!isOpen()) {
            TelriBexUtils.logWithTag("sync-input", "sendInput skipped: not connected device=" + guest.getGuestuuid());
            close();
        }
        if (message.name == null) {
            return;
        }

        String payload = "";
        if ("VINPUT".equals(message.name) || "CLIPBOARD".equals(message.name)) {
            // The frame is timestamp, name and message.toString() joined by "--", then the end
            // marker. For example, timestamp 123 with VINPUT gives "123--VINPUT--<body>## INPUT
            // END ##".
            payload = message.timestamp + "--" + message.name + "--" + message.toString() + "## INPUT END ##";
        }

        if (!TextUtils.isEmpty(payload)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            output.write(crypt.encrypt(payload.getBytes()));
            output.flush();
        }
    }
}
