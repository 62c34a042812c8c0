/*
 * Carries the capture source, socket and peer address that an encoder drain uses to send its
 * output.
 */
package app.stream3;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public final class SendTask {

    public final AudioCapture recorder;
    public final DatagramSocket socket;
    public final InetSocketAddress address;

    public SendTask(AudioCapture source, DatagramSocket dest, InetSocketAddress peer) {
        this.recorder = source;
        this.socket = dest;
        this.address = peer;
    }
}
