package app.pipe2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import app.net.ByteUtils;
import app.net.RequestCallback;
import app.protocol.Packet;
import app.telribex.LogFile;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * One shell command on a phone pipe: the encrypted packet header opens the pipe, the phone accepts
 * with the encrypted int 0, then the encrypted command line goes out and the phone's encrypted
 * output comes back until it closes the pipe. The output reaches the callback's onSuccess as a
 * String; a refused or broken pipe reaches onFailure3. One cipher object carries both directions
 * of the connection.
 */
public class CommandRunner implements Runnable {
    public static final int CONNECT_TIMEOUT_MS = 8000;
    public static final int READ_TIMEOUT_MS = 15000;

    public final String ip;
    public final int port;
    public final Packet packet;
    public final String command;
    public final RequestCallback callback;

    public CommandRunner(String ip, int port, Packet packet, String command, RequestCallback callback) {
        this.ip = ip;
        this.port = port;
        this.packet = packet;
        this.command = command;
        this.callback = callback;
    }

    /**
     * Connects, sends the header and waits for the phone's status. Returns the open socket, or
     * throws when the phone refuses (a status other than 0) or the connection fails.
     */
    public static Socket open(String ip, int port, Packet packet, ICrypt crypt, int readTimeoutMs) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(readTimeoutMs);
            OutputStream output = socket.getOutputStream();
            output.write(crypt.encrypt(packet.toBytes()));
            output.flush();
            int status = readStatus(socket.getInputStream(), crypt);
            if (status != 0) {
                throw new IOException("pipe refused, status " + status);
            }
            return socket;
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
    }

    /** The status is the 16-byte IV and one encrypted int; the bytes may come in pieces. */
    public static int readStatus(InputStream input, ICrypt crypt) throws IOException {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buffer = new byte[20];
        int consumed = 0;
        // Exactly 20 bytes, so nothing the phone sends after the status is taken here.
        while (consumed < 20) {
            int read = input.read(buffer, 0, 20 - consumed);
            if (read <= 0) {
                throw new IOException("pipe closed before its status");
            }
            consumed += read;
            byte[] chunk = new byte[read];
            System.arraycopy(buffer, 0, chunk, 0, read);
            plain.write(crypt.decrypt(chunk));
        }
        return ByteUtils.readInt(plain.toByteArray());
    }

    /** Reads and decrypts until the phone closes the pipe (or stays silent after having answered). */
    public static String readReply(InputStream input, ICrypt crypt) throws IOException {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        while (true) {
            int read;
            try {
                read = input.read(buffer);
            } catch (SocketTimeoutException e) {
                if (reply.size() > 0) {
                    break;
                }
                throw e;
            }
            if (read <= 0) {
                break;
            }
            byte[] chunk = new byte[read];
            System.arraycopy(buffer, 0, chunk, 0, read);
            reply.write(crypt.decrypt(chunk));
        }
        return reply.toString(StandardCharsets.UTF_8.name());
    }

    @Override
    public void run() {
        ICrypt crypt = CryptFactory.get("aes-128-cfb");
        String reply;
        try (Socket socket = open(ip, port, packet, crypt, READ_TIMEOUT_MS)) {
            OutputStream output = socket.getOutputStream();
            output.write(crypt.encrypt(command.getBytes(StandardCharsets.UTF_8)));
            output.flush();
            reply = readReply(socket.getInputStream(), crypt);
        } catch (IOException | RuntimeException e) {
            LogFile.writeLine("command failed " + ip + ":" + port + " " + command.trim() + " " + e);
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
