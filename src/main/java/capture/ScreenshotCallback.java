package capture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import app.net.RequestCallback;
import app.protocol.ScreenCommand;
import app.render.overlay.CallbackHub;
import fetch.ResultForwarder;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Second half of a screenshot: once the phone's screencap command (which keeps remoteName on the
 * phone) has answered, the picture of the screen is fetched over a picture pipe (type 13, 720x1280,
 * ended by "## RESULT END ##") and written to localPath. The path goes to the forwarder; a failed
 * command or fetch goes to callback. mode tells which screencap form was used (3 root, 0 plain).
 */
public final class ScreenshotCallback implements RequestCallback {
    public static final byte[] RESULT_END = "## RESULT END ##\n".getBytes(StandardCharsets.US_ASCII);
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;

    public final CallbackHub hub;
    public final String ip;
    public final int port;
    public final String uuid;
    public final String remoteName;
    public final String localPath;
    public final int mode;
    public final ResultForwarder forwarder;
    public final RequestCallback callback;

    public ScreenshotCallback(CallbackHub hub, String ip, int port, String uuid, String remoteName, String localPath,
                              int mode, ResultForwarder forwarder, RequestCallback callback) {
        this.hub = hub;
        this.ip = ip;
        this.port = port;
        this.uuid = uuid;
        this.remoteName = remoteName;
        this.localPath = localPath;
        this.mode = mode;
        this.forwarder = forwarder;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            byte[] picture = fetchPicture();
            File file = new File(localPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(picture);
            }
            forwarder.onSuccess(localPath);
        } catch (IOException | RuntimeException e) {
            onFailure3(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onFailure3(errorCode, errorMsg);
        }
    }

    private byte[] fetchPicture() throws IOException {
        ICrypt crypt = CryptFactory.get("aes-128-cfb");
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), 8000);
            socket.setSoTimeout(15000);
            OutputStream output = socket.getOutputStream();
            output.write(crypt.encrypt(ScreenCommand.create(uuid, WIDTH, HEIGHT).toBytes()));
            output.flush();
            InputStream input = socket.getInputStream();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    throw new IOException("picture pipe closed after " + received.size() + " bytes");
                }
                received.write(buffer, 0, read);
                byte[] data = received.toByteArray();
                int end = indexOf(data, RESULT_END);
                if (end >= 0) {
                    byte[] picture = new byte[end];
                    System.arraycopy(data, 0, picture, 0, end);
                    return picture;
                }
            }
        }
    }

    private static int indexOf(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
