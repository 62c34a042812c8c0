package app.pipe;

import android.content.Context;

import app.telribex.TelriBexUtils;
import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ScreenShotEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one RemoteConnection per guest uuid. devices keeps every guest passed to connect, so a
 * pending uuid can be looked up and reconnected later.
 */
public final class ConnectionPool {
    public final int poolSize;
    public final int retryDelayMs;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ConcurrentHashMap<String, RemoteConnection> connections = new ConcurrentHashMap<>();
    public final ConcurrentHashMap.KeySetView<String, Boolean> pending = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap<String, GuestListBean> devices = new ConcurrentHashMap<>();
    public volatile boolean running = true;

    /**
     * Each result ends with this marker. Bytes before it become the guest's cached file.
     */
    public static final byte[] endMarker = "## RESULT END ##\n".getBytes();

    public ConnectionPool(int retryDelayMs, int poolSize) {
        this.retryDelayMs = retryDelayMs;
        this.poolSize = poolSize;
    }

    public static boolean readResponse(RemoteConnection conn) throws IOException {
        InputStream input = conn.input;
        if (input == null) {
            throw new IOException("InputStream is null, connection lost");
        }

        // Reads only when bytes are already available, so with nothing waiting it returns false at
        // once instead of blocking.
        if (input.available() > 0) {
            byte[] chunk = new byte[16384];
            int bytesRead = input.read(chunk);
            if (bytesRead == -1) {
                throw new IOException("Read -1, connection closed");
            }

            ByteArrayOutputStream buffer = conn.buffer;
            buffer.write(chunk, 0, bytesRead);

            // Search the accumulated bytes for the end-of-result marker
            byte[] bufferBytes = buffer.toByteArray();
            int endIndex = -1;
            if (bufferBytes.length >= endMarker.length) {
                for (int i = 0; i <= bufferBytes.length - endMarker.length; i++) {
                    boolean found = true;
                    for (int j = 0; j < endMarker.length; j++) {
                        if (bufferBytes[i + j] != endMarker[j]) {
                            found = false;
                            break;
                        }
                    }
                    if (found) {
                        endIndex = i;
                        break;
                    }
                }
            }

            if (endIndex != -1) {
                // Only bytes before the first marker form the result, and bytes after it are kept
                // for the next result. For example, a 100-byte buffer with the 17-byte marker at
                // 80 saves bytes 0..79 and keeps 97..99.
                byte[] data = Arrays.copyOfRange(bufferBytes, 0, endIndex);
                buffer.reset();

                int afterEndOffset = endIndex + endMarker.length;
                if (afterEndOffset < bufferBytes.length) {
                    buffer.write(bufferBytes, afterEndOffset, bufferBytes.length - afterEndOffset);
                }

                String uuid = conn.guest.getGuestuuid();
                String filePath = TelriBexUtils.getCachedFilePath(uuid);
                File file = new File(filePath);

                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                // The cached file is overwritten each time, and the event is posted only after a
                // successful write. A write failure still returns true, because the result has
                // already been taken out of the buffer.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(data);
                    fos.flush();
                    EventBus.getDefault().post(new ScreenShotEvent(uuid, filePath, 0, 0));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A uuid that already has a connection is ignored. Starting a fresh attempt clears any pending
     * mark for it.
     */
    public final void connect(GuestListBean guest) {
        if (connections.containsKey(guest.getGuestuuid())) {
            return;
        }
        devices.put(guest.getGuestuuid(), guest);
        pending.remove(guest.getGuestuuid());
        executor.execute(() -> openAndRead(guest));
    }

    public final void reconnectPending() {
        if (pending.isEmpty()) {
            return;
        }

        Context context = CApplication.appContext;
        // Reconnects only while the app is in the foreground. Otherwise pending stays as it is for
        // a later call.
        if (!(context instanceof CApplication) || !((CApplication) context).inForeground) {
            return;
        }

        // Works on a copy, then clears pending. A uuid marked after the clear waits for the next
        // pass.
        HashSet<String> keys = new HashSet<>(pending);
        pending.clear();

        for (String key : keys) {
            GuestListBean guest = devices.get(key);
            if (guest == null) {
                continue;
            }

            RemoteConnection conn = connections.get(key);
            // An open connection is left alone. A connection that is no longer open is closed and
            // removed before the new attempt.
            if (conn != null && conn.isOpen()) {
                continue;
            }

            if (conn != null) {
                conn.close();
                connections.remove(key);
            }

            executor.execute(() -> openAndRead(guest));
        }
    }

    /**
     * Opens a connection for the guest (width and height come from the constructor) and reads its
     * results until the pool stops or the socket fails. A failed attempt or a lost connection is
     * marked pending, so reconnectPending tries it again.
     */
    private void openAndRead(GuestListBean guest) {
        String uuid = guest.getGuestuuid();
        RemoteConnection conn = new RemoteConnection(retryDelayMs, poolSize, guest);
        conn.connect();
        if (!conn.isOpen()) {
            markPending(uuid);
            return;
        }
        connections.put(uuid, conn);
        try {
            while (running && conn.isOpen()) {
                if (!readResponse(conn)) {
                    Thread.sleep(50L);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            conn.close();
            connections.remove(uuid, conn);
            markPending(uuid);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Closes every open connection while the page is in the background and marks each one
     * pending, so reconnectPending opens them again once the app is back in front.
     */
    public final void pause() {
        for (String uuid : new HashSet<>(connections.keySet())) {
            RemoteConnection conn = connections.remove(uuid);
            if (conn != null) {
                conn.close();
            }
            markPending(uuid);
        }
    }

    /**
     * Only uuids already passed to connect can be marked. Null and unknown ids are ignored.
     */
    public final void markPending(String deviceId) {
        if (deviceId == null) {
            return;
        }
        if (!devices.containsKey(deviceId)) {
            return;
        }
        pending.add(deviceId);
    }
}
