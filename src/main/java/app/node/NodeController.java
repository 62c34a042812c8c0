package app.node;

import android.os.AsyncTask;

import com.zalverio.telribex.bean.GuestListBean;

import java.net.InetAddress;
import java.net.UnknownHostException;

import app.net.LatencyTestTask;
import app.net.RequestCallback;
import app.pipe.UdpSession;
import app.transfer.TaskHub;

/**
 * Chooses the WAN line for phones reached over the internet. The latency test stores the index of
 * the fastest line of wan_list in wanIndex (-1 = the board's own address); sessions whose WAN
 * setting is "auto" (-1024) use it. peerId is the signed-in peer of the old signalling server,
 * "-1" when there is none.
 */
public final class NodeController {
    public static volatile int wanIndex = -1;
    /** Retries of the latency test with another phone after a test found no usable line. */
    public static int retryCount = 0;
    private static volatile NodeController instance;

    public volatile String peerId = "-1";

    public static NodeController getInstance() {
        if (instance == null) {
            synchronized (NodeController.class) {
                if (instance == null) {
                    instance = new NodeController();
                }
            }
        }
        return instance;
    }

    /** A dotted IPv4 address is built without a lookup; anything else is resolved. */
    public static InetAddress resolveAddress(String host) throws UnknownHostException {
        if (host != null && host.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return UdpSession.toInetAddress(host);
        }
        return InetAddress.getByName(host);
    }

    /** Measures every WAN line of the guest in the background; no-op for a guest without WAN lines. */
    public final void startLatencyTest(GuestListBean guest) {
        if (guest == null || guest.getWanIps() == null || guest.getWanIps().isEmpty()) {
            return;
        }
        new LatencyTestTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, guest);
    }

    /** A shell command to the phone; the reply goes to callback. */
    public final void sendCommand(String ip, int port, String guestUuid, String command, RequestCallback callback) {
        TaskHub.getInstance().sendCommand(ip, port, guestUuid, command, callback);
    }
}
