package app.pipe2;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import app.net.RequestCallback;
import app.pipe.CommandMessageHandler;
import app.protocol.PositionPacket;
import app.protocol.TitledPacket;
import app.telribex.LogFile;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * A phone pipe that only listens after its opening packet. With a TitledPacket (type 7) it is the
 * session's command channel: every text the phone pushes (ping##orientation=..##clipboard=..##,
 * showInput, hideInput, microphone_open/close) goes to CommandMessageHandler.dealCommandMessage
 * until the thread is interrupted or the phone closes the pipe. With a PositionPacket (type 11:
 * file and script lists, run or delete) the whole answer goes to the callback's onSuccess.
 */
public final class ClipboardClient implements Runnable {
    /** Read timeout of the command channel, so an interrupt is noticed between pushes. */
    public static final int POLL_MS = 1000;

    public final String ip;
    public final int port;
    public final TitledPacket channelPacket;
    public final CommandMessageHandler handler;
    public final PositionPacket requestPacket;
    public final RequestCallback callback;

    public ClipboardClient(String ip, int port, TitledPacket packet, CommandMessageHandler handler) {
        this.ip = ip;
        this.port = port;
        this.channelPacket = packet;
        this.handler = handler;
        this.requestPacket = null;
        this.callback = null;
    }

    public ClipboardClient(String ip, int port, PositionPacket packet, RequestCallback callback) {
        this.ip = ip;
        this.port = port;
        this.channelPacket = null;
        this.handler = null;
        this.requestPacket = packet;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (channelPacket != null) {
            listen();
        } else {
            request();
        }
    }

    private void listen() {
        ICrypt crypt = CryptFactory.get("aes-128-cfb");
        try (Socket socket = CommandRunner.open(ip, port, channelPacket, crypt, POLL_MS)) {
            InputStream input = socket.getInputStream();
            byte[] buffer = new byte[4096];
            while (!Thread.currentThread().isInterrupted()) {
                int read;
                try {
                    read = input.read(buffer);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                if (read <= 0) {
                    return;
                }
                byte[] chunk = new byte[read];
                System.arraycopy(buffer, 0, chunk, 0, read);
                String text = new String(crypt.decrypt(chunk), StandardCharsets.UTF_8);
                if (!text.isEmpty()) {
                    handler.dealCommandMessage(text);
                }
            }
        } catch (IOException | RuntimeException e) {
            LogFile.writeLine("command channel " + ip + ":" + port + " closed: " + e);
        }
    }

    private void request() {
        ICrypt crypt = CryptFactory.get("aes-128-cfb");
        String reply;
        try (Socket socket = CommandRunner.open(ip, port, requestPacket, crypt, CommandRunner.READ_TIMEOUT_MS)) {
            reply = CommandRunner.readReply(socket.getInputStream(), crypt);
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
