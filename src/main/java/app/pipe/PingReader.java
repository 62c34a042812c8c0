package app.pipe;

import android.os.SystemClock;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.PingUpdateTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import app.telribex.LogFile;

/**
 * Reads the phone's answers on the ping pipe of a ConnectionTask (kind 0). Each read is the answer
 * to the last "ping": the time since that ping was written is the latency, shown by PingUpdateTask
 * on the client page. The first answer also releases the ping loop's first-ping wait. Ends when the
 * socket closes or the session moves to a newer generation.
 */
public final class PingReader implements Runnable {
    public final ConnectionTask task;
    public final Socket socket;
    public final InputStream input;

    public PingReader(ConnectionTask task, Socket socket, InputStream input) {
        this.task = task;
        this.socket = socket;
        this.input = input;
    }

    @Override
    public final void run() {
        UdpSession session = (UdpSession) task.owner;
        AtomicLong lastPingElapsed = (AtomicLong) task.source;
        AtomicBoolean answered = (AtomicBoolean) task.callback;
        CountDownLatch firstPing = (CountDownLatch) task.extra;
        byte[] buffer = new byte[64];
        try {
            while (!Thread.interrupted() && task.token == session.generation) {
                int read = input.read(buffer);
                if (read <= 0) {
                    return;
                }
                long latency = SystemClock.elapsedRealtime() - lastPingElapsed.get();
                answered.set(true);
                firstPing.countDown();
                ClientActivity activity = session.clientActivity;
                if (activity != null) {
                    activity.lastPingTime = System.currentTimeMillis();
                    activity.runOnUiThread(new PingUpdateTask(activity, activity.pingGeneration, latency));
                }
            }
        } catch (IOException e) {
            // The ping loop closed the socket, or the phone went away.
            LogFile.writeLine("PingReader exit " + e);
        }
    }
}
