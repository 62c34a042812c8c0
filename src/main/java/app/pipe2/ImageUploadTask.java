package app.pipe2;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import app.net.RequestCallback;
import app.protocol.Packet;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Sends a camera picture to the phone (packet type 5): after the phone accepts the pipe, the
 * encrypted body is the tag line, the 8-byte little-endian length of the JPEG and the JPEG itself
 * (the bitmap compressed, or the file at path when there is no bitmap). The phone's text answer
 * goes to the callback.
 */
public final class ImageUploadTask implements Runnable {
    public static final int JPEG_QUALITY = 90;

    public final String ip;
    public final int port;
    public final Packet packet;
    public final String path;
    public final String tag;
    public final Bitmap bitmap;
    public final RequestCallback callback;

    public ImageUploadTask(String ip, int port, Packet packet, String path, String tag, Bitmap bitmap,
                           RequestCallback callback) {
        this.ip = ip;
        this.port = port;
        this.packet = packet;
        this.path = path;
        this.tag = tag;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    private byte[] picture() throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
            return jpeg.toByteArray();
        }
        try (InputStream input = new FileInputStream(new File(path))) {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = input.read(buffer)) > 0) {
                jpeg.write(buffer, 0, read);
            }
        }
        return jpeg.toByteArray();
    }

    @Override
    public void run() {
        ICrypt crypt = CryptFactory.get("aes-128-cfb");
        String reply;
        try {
            byte[] jpeg = picture();
            try (Socket socket = CommandRunner.open(ip, port, packet, crypt, CommandRunner.READ_TIMEOUT_MS)) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                body.write(((tag == null ? "0" : tag) + "\n").getBytes(StandardCharsets.UTF_8));
                long length = jpeg.length;
                for (int i = 0; i < 8; i++) {
                    body.write((int) (length >>> (8 * i)));
                }
                body.write(jpeg);
                OutputStream output = socket.getOutputStream();
                output.write(crypt.encrypt(body.toByteArray()));
                output.flush();
                reply = CommandRunner.readReply(socket.getInputStream(), crypt);
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onFailure3(-1, String.valueOf(e.getMessage()));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(reply);
        }
    }
}
