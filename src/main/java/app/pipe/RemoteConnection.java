package app.pipe;

import com.zalverio.telribex.bean.GuestListBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.net.ByteUtils;
import app.protocol.ScreenCommand;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Holds one encrypted socket to a guest. Response bytes build up in buffer until
 * ConnectionPool.readResponse finds its end marker.
 */
public final class RemoteConnection {
    public final GuestListBean guest;
    public final int width;
    public final int height;
    public final ICrypt crypt;
    public Socket socket;
    public OutputStream output;
    public InputStream input;

    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public RemoteConnection(int width, int height, GuestListBean guest) {
        this.guest = guest;
        this.width = width;
        this.height = height;
        this.crypt = CryptFactory.get("aes-128-cfb");
    }

    public final void connect() {
        final GuestListBean guestBean = guest;
        try {
            // Closing first means a repeated connect never leaves an earlier socket or stream
            // open.
            close();

            socket = new Socket();
            // The port comes as a string, so a non-numeric value throws here. That failure lands
            // in the catch, as does a connect slower than 8000 ms.
            socket.connect(new InetSocketAddress(guestBean.getIp(), Integer.parseInt(guestBean.getPort())), 8000);

            output = socket.getOutputStream();
            input = socket.getInputStream();

            ScreenCommand joinCommand = ScreenCommand.create(guestBean.getGuestuuid(), width, height);
            // The join command is always the first thing written on a new socket, encrypted with
            // this connection's cipher.
            output.write(crypt.encrypt(joinCommand.toBytes()));
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are only printed, so callers learn of them through isOpen.
            close();
        }
    }

    public final void close() {
        try {
            if (output != null) {
                output.close();
                output = null;
            }
            if (input != null) {
                input.close();
                input = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException ignore) {
        }
    }

    public final boolean isOpen() {
        // isConnected stays true after a socket is closed, so isClosed must be checked as well.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public final void sendPing() throws IOException {
        if (output == null) {
            throw new IOException("Writer is null, connection not established");
        }
        if (!isOpen()) {
            throw new IOException("Socket is not connected");
        }
        // The ping is the int 1 as produced by ByteUtils, written without going through crypt.
        output.write(ByteUtils.toBytes(1));
        output.flush();
    }
}
