package app.telribex;

import android.util.Log;

import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.net.ByteUtils;
import app.protocol.Packet;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Watches one device that is busy optimizing (status 2) or cloning (status 4). Every 30 s it opens a
 * status pipe (packet type 14) to the device; once the device answers with status 0 it asks for the
 * guest list again (MessageEvent 16), so the new status shows, and ends. It also ends as soon as
 * GuestManager.trackedTasks no longer holds it for its uuid (status changed, replaced by a newer
 * sync, or logout), and after 30 minutes.
 */
public final class GuestStatusTask implements Runnable {
    static final int PIPE_TYPE = 14;
    static final long PROBE_INTERVAL_MS = 30000L;
    static final int MAX_PROBES = 60;
    static final int TIMEOUT_MS = 10000;

    public String ip;
    public int port;
    public String uuid;

    @Override
    public void run() {
        for (int probe = 0; probe < MAX_PROBES; probe++) {
            try {
                Thread.sleep(PROBE_INTERVAL_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (GuestManager.trackedTasks.get(uuid) != this) {
                Log.i("PipeStatus14", "stop uuid=" + uuid + " reason=untracked");
                return;
            }
            if (deviceReady()) {
                Log.i("PipeStatus14", "ready uuid=" + uuid + " probe=" + probe);
                EventBus.getDefault().post(new MessageEvent(16));
                return;
            }
        }
        Log.i("PipeStatus14", "stop uuid=" + uuid + " reason=timeout");
    }

    /** True when the device takes the status pipe and answers 0. */
    boolean deviceReady() {
        ICrypt encryptor = CryptFactory.get("aes-128-cfb");
        ICrypt decryptor = CryptFactory.get("aes-128-cfb");
        if (encryptor == null || decryptor == null || uuid == null || uuid.length() < 8) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            OutputStream output = socket.getOutputStream();
            output.write(encryptor.encrypt(new Packet(24, uuid.getBytes(), PIPE_TYPE, 1).toBytes()));
            output.flush();
            // The reply is the 16-byte IV followed by the encrypted 4-byte status.
            InputStream input = socket.getInputStream();
            byte[] reply = new byte[20];
            int read = 0;
            while (read < reply.length) {
                int n = input.read(reply, read, reply.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
            byte[] status = decryptor.decrypt(reply);
            return status.length >= 4 && ByteUtils.readInt(status) == 0;
        } catch (Exception e) {
            Log.i("PipeStatus14", "probe uuid=" + uuid + " target=" + ip + ":" + port + " failed: " + e);
            return false;
        }
    }
}
