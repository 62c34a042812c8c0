package app.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Writes a downloaded body to path and checks it against the expected MD5 (hex, any case). A
 * match is reported to the client's listener; a mismatch deletes the file and fails the stream,
 * so a broken or altered download is never installed.
 */
public final class DownloadFileWriter implements Consumer<InputStream> {
    public final RetrofitClient client;
    public final String path;
    public final String md5;

    public DownloadFileWriter(RetrofitClient client, String path, String md5) {
        this.client = client;
        this.path = path;
        this.md5 = md5;
    }

    @Override
    public void accept(InputStream input) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                digest.update(buffer, 0, n);
            }
            out.flush();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        if (md5 == null || !md5.trim().equalsIgnoreCase(hex.toString())) {
            file.delete();
            throw new IOException("MD5 mismatch: " + hex);
        }
        if (client.listener != null) {
            client.listener.onFinish(path);
        }
    }
}
