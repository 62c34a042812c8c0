package app.protocol;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Opens one connection to the phone, sends the encrypted remote-assist packet and reads the
 * phone's status reply before closing. Nothing is retried; a failure is only logged.
 */
public final class AssistRequestTask implements Runnable {
    public final String ip;
    public final int port;
    public final Packet request;

    public AssistRequestTask(String ip, int port, Packet request) {
        this.ip = ip;
        this.port = port;
        this.request = request;
    }

    @Override
    public void run() {
        ICrypt encryptor = CryptFactory.get("aes-128-cfb");
        ICrypt decryptor = CryptFactory.get("aes-128-cfb");
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), 10000);
            socket.setSoTimeout(10000);
            OutputStream output = socket.getOutputStream();
            output.write(encryptor.encrypt(request.toBytes()));
            output.flush();
            // The reply is the 16-byte IV followed by the encrypted 4-byte status.
            InputStream input = socket.getInputStream();
            byte[] reply = new byte[20];
            int read = input.read(reply);
            if (read > 0) {
                byte[] status = new byte[read];
                System.arraycopy(reply, 0, status, 0, read);
                decryptor.decrypt(status);
            }
        } catch (Exception e) {
            Log.w("AssistRequestTask", "assist request to " + ip + ":" + port + " failed", e);
        }
    }
}
