/*
 * Opens a new socket for each call, to the shared host and port. These are volatile, so the next
 * call sees updates made from other threads. The cipher only decrypts the handshake reply; stepA
 * and stepB are written exactly as given. Each reply is taken from a single read, so only the
 * bytes that arrived in that read are used.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import webtrc.ss.ICrypt;

/**
 * Two-step socket exchange: sends a handshake, checks the decrypted status,
 * then sends the request and returns the raw response.
 */
public abstract class NetClient {
    public static volatile String host = "192.168.1.209";
    public static volatile int port = 31068;
    public static String cryptKey = "00000000000000000000000000000000";




    /**
     * Returns null when the handshake read gets nothing, when the status is nonzero, or on
     * IOException; returns a one-byte array when the second read gets nothing.
     */
    public static byte[] sendRequest(byte[] stepA, byte[] stepB, ICrypt cipher) {
        Socket socket = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;

        try {
            socket = new Socket(host, port);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();

            // 第一步
            outputStream.write(stepA);
            outputStream.flush();

            // The handshake reply is one read of at most 128 bytes, trimmed to the length actually
            // read.
            byte[] header = new byte[128];
            int headerLen = inputStream.read(header);

            if (headerLen <= 0) {
                return null;
            }

            byte[] encryptedData = new byte[headerLen];
            System.arraycopy(header, 0, encryptedData, 0, headerLen);

            byte[] decrypted = cipher.decrypt(encryptedData);
            // The status is read from the decrypted bytes with ByteUtils.readInt; only 0 lets
            // stepB be sent.
            int statusCode = ByteUtils.readInt(decrypted);

            if (statusCode != 0) {
                return null;
            }

            // 第二步
            outputStream.write(stepB);
            outputStream.flush();

            // Holds at most 16384 bytes from one read; anything longer, or anything arriving
            // later, is not returned.
            byte[] responseBuffer = new byte[16384]; // 16KB
            int responseLen = inputStream.read(responseBuffer);

            if (responseLen <= 0) {
                // A one-element array lets callers tell an empty second reply apart from a
                // failure, which yields null.
                byte[] fallback = new byte[1]; // 返回一个字节
                return fallback;
            }
            byte[] response = new byte[responseLen];
            System.arraycopy(responseBuffer, 0, response, 0, responseLen);
            return response;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever of the streams and the socket were opened before any failure.
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
                if (socket != null) socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }






}
