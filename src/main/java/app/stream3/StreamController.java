package app.stream3;

import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.pipe.StateCallback;
import app.pipe.UdpSession;
import app.tasks2.ResultRunnable;
import stream.VideoRenderer;

/**
 * The UDP stream engine: one session at a time with the phone's media port. connect starts the
 * receive thread, which logs in (TYPE_HELLO with the md5 hex of the access token, answered by
 * TYPE_HELLO_ACK with the stream's size, frame rate and audio format) and then starts the decode
 * and send threads. Receive puts video fragments into the session's JitterBuffer2 and audio
 * packets into the PlaybackController; decode draws frames on the Surface through the session's
 * VideoRenderer; send writes pings every second, key-frame requests, the quality mode, the
 * farewell (TYPE_BYE) and, while the microphone is on, Opus packets from AudioCapture. Only the
 * session threads touch the network, so every public method may run on the main thread. A session
 * that hears nothing from the phone for LOST_AFTER_MS goes to state 4; UdpSession then
 * disconnects. Datagram layout: PacketHeader.
 */
public final class StreamController {
    public static final String TAG = "StreamController";
    public static final StreamController INSTANCE = new StreamController();
    public static final int HELLO_TIMEOUT_MS = 1500;
    public static final int HELLO_ATTEMPTS = 3;
    public static final long LOST_AFTER_MS = 6000L;
    public static final long PING_INTERVAL_MS = 1000L;
    public static final int MAX_READY_FRAMES = 30;

    public volatile StreamSession session;
    /** Degrees the picture is turned on screen: 0 upright, 270 when the phone reports landscape. */
    public final AtomicInteger rotation = new AtomicInteger(0);
    /** Microphone uplink wanted: set by the phone's microphone_open, cleared by microphone_close or the mic switch. */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /** Connection-state listener given to each new session (UdpSession's StateCallback). */
    public volatile StateCallback renderer;
    public volatile SurfaceView surfaceView;
    public SurfaceHolder.Callback surfaceCallback;
    /** Quality level sent with TYPE_MODE; -1 leaves the phone's default. */
    public volatile int mode = -1;
    /** The send thread still has to tell the phone the mode. */
    public final AtomicBoolean modePending = new AtomicBoolean(false);
    public volatile long lastPacketAt;
    public volatile long lastRoundTripMs = -1L;
    public AudioCapture microphone;

    /** The view keeps the screen on while it shows the stream. */
    public static void prepareSurface(SurfaceView view) {
        if (view != null) {
            view.setKeepScreenOn(true);
        }
    }

    /** Kept for the next session too; the send thread passes it to the phone. */
    public final void setMode(int level) {
        this.mode = level;
        modePending.set(level >= 0);
    }

    public final void setRotation(int degrees) {
        rotation.set(degrees);
        StreamSession current = this.session;
        if (current != null && current.rotation.getAndSet(degrees) != degrees) {
            VideoRenderer videoRenderer = current.renderer;
            if (videoRenderer != null) {
                videoRenderer.refresh();
            }
        }
    }

    /**
     * Starts a session with host:port. Only the socket is set up here, so this may run on the main
     * thread: the login (HELLO, answered by HELLO_ACK, up to HELLO_ATTEMPTS tries) runs on the
     * session's receive thread, which then starts the other threads and reports state 2, or state
     * 5 when the phone does not answer or refuses the password. False when the socket cannot be
     * made or the address is not a dotted IPv4 address.
     */
    public final synchronized boolean connect(String host, int port, String password, SurfaceView view) {
        disconnect();
        StreamSession current = new StreamSession();
        current.host = host;
        current.statusListener = renderer;
        current.rotation.set(rotation.get());
        current.listener = new JitterBuffer2();
        session = current;
        current.setState(ConnectionStates.CONNECTING);
        try {
            InetAddress address = UdpSession.toInetAddress(host);
            current.remoteAddress = new InetSocketAddress(address, port);
            current.socket = new DatagramSocket();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "connect " + host + ":" + port + " failed", e);
            current.setState(ConnectionStates.FAILED);
            closeQuietly(current);
            session = null;
            return false;
        }
        current.running.set(true);
        current.renderer = new VideoRenderer(this, current);
        if (view != null) {
            attachRenderer(current, view);
        }
        byte[] secret = password.getBytes(StandardCharsets.US_ASCII);
        current.receiveThread = new Thread(() -> {
            if (login(current, secret)) {
                receiveLoop(current);
            }
        }, "stream-receive");
        current.receiveThread.start();
        return true;
    }

    /** The handshake on the receive thread; on success the session is running and state 2 is reported. */
    private boolean login(StreamSession current, byte[] secret) {
        DatagramSocket socket = current.socket;
        try {
            byte[] hello = new PacketHeader(PacketHeader.TYPE_HELLO, 0, 0, 0, 0).toBytes(secret, 0, secret.length);
            byte[] buffer = new byte[2048];
            int[] ack = null;
            for (int attempt = 0; attempt < HELLO_ATTEMPTS && ack == null && current.running.get(); attempt++) {
                socket.send(new DatagramPacket(hello, hello.length, current.remoteAddress));
                ack = awaitHelloAck(socket, buffer);
            }
            if (!current.running.get()) {
                return false;
            }
            if (ack == null || ack[0] != 0) {
                Log.w(TAG, "login " + current.remoteAddress + (ack == null ? " no answer" : " refused status=" + ack[0]));
                current.running.set(false);
                current.setState(ConnectionStates.FAILED);
                return false;
            }
            current.width = ack[1];
            current.height = ack[2];
            current.fps = ack[3];
            lastPacketAt = SystemClock.elapsedRealtime();
            socket.setSoTimeout(500);
            current.connected.set(true);
            startPlayback(current, ack[4], ack[5]);
            current.decodeThread = new Thread(() -> decodeLoop(current), "stream-decode");
            current.sendThread = new Thread(() -> sendLoop(current), "stream-send");
            current.decodeThread.start();
            current.sendThread.start();
            modePending.set(mode >= 0);
            current.keyFrameRequested.set(true);
            current.reset(0, SystemClock.elapsedRealtime());
            current.setState(ConnectionStates.CONNECTED);
            return true;
        } catch (IOException | RuntimeException e) {
            if (current.running.get()) {
                Log.w(TAG, "login " + current.remoteAddress + " failed", e);
                current.running.set(false);
                current.setState(ConnectionStates.FAILED);
            }
            return false;
        }
    }

    /** Ends the session: BYE to the phone, threads stopped, decoder and player released. */
    public final synchronized void disconnect() {
        StreamSession current = this.session;
        if (current == null) {
            return;
        }
        this.session = null;
        current.running.set(false);
        current.wake();
        // The send thread says goodbye on its way out, so the socket closes after it.
        join(current.sendThread);
        current.connected.set(false);
        closeQuietly(current);
        join(current.receiveThread);
        join(current.decodeThread);
        AudioCapture capture = this.microphone;
        this.microphone = null;
        if (capture != null) {
            capture.stopAndRelease();
        }
        PlaybackController playback = current.player;
        if (playback != null) {
            playback.stop();
        }
        VideoRenderer videoRenderer = current.renderer;
        if (videoRenderer != null) {
            videoRenderer.release();
        }
        current.reset(ConnectionStates.IDLE, SystemClock.elapsedRealtime());
        current.resetToIdle();
    }

    /**
     * Draws the session on view: the controller follows the view's surface from now on, and the
     * decoder starts again on it at the next key frame.
     */
    public final synchronized void attachRenderer(StreamSession current, SurfaceView view) {
        SurfaceView previous = this.surfaceView;
        if (surfaceCallback == null) {
            surfaceCallback = new SurfaceFollower(this);
        }
        if (previous != null && previous != view) {
            previous.getHolder().removeCallback(surfaceCallback);
        }
        this.surfaceView = view;
        SurfaceHolder holder = view.getHolder();
        holder.removeCallback(surfaceCallback);
        holder.addCallback(surfaceCallback);
        Surface surface = holder.getSurface();
        if (surface != null && surface.isValid()) {
            current.surface = surface;
            current.surfaceReady.set(true);
        }
        VideoRenderer videoRenderer = current.renderer;
        if (videoRenderer != null) {
            videoRenderer.refresh();
        }
    }

    /** Follows the surface of the attached view into the current session. */
    public static final class SurfaceFollower implements SurfaceHolder.Callback {
        public final StreamController controller;

        public SurfaceFollower(StreamController controller) {
            this.controller = controller;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            StreamSession current = controller.session;
            if (current == null) {
                return;
            }
            current.surface = holder.getSurface();
            current.surfaceReady.set(true);
            VideoRenderer videoRenderer = current.renderer;
            if (videoRenderer != null) {
                videoRenderer.refresh();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceCreated(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            StreamSession current = controller.session;
            if (current == null) {
                return;
            }
            current.surfaceReady.set(false);
            VideoRenderer videoRenderer = current.renderer;
            if (videoRenderer != null) {
                videoRenderer.release();
            }
            current.surface = null;
        }
    }

    // ---- inside a session ------------------------------------------------------------------

    private int[] awaitHelloAck(DatagramSocket socket, byte[] buffer) throws IOException {
        socket.setSoTimeout(HELLO_TIMEOUT_MS);
        long deadline = SystemClock.elapsedRealtime() + HELLO_TIMEOUT_MS;
        while (SystemClock.elapsedRealtime() < deadline) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                return null;
            }
            PacketHeader header = PacketHeader.parse(buffer, packet.getLength());
            if (header == null || header.type != PacketHeader.TYPE_HELLO_ACK
                    || packet.getLength() < PacketHeader.SIZE + 24) {
                continue;
            }
            int[] values = new int[6];
            for (int i = 0; i < values.length; i++) {
                values[i] = PacketHeader.readInt(buffer, PacketHeader.SIZE + 4 * i);
            }
            return values;
        }
        return null;
    }

    private void startPlayback(StreamSession current, int sampleRate, int channels) {
        PlaybackController playback = new PlaybackController();
        current.player = playback;
        if (!playback.player.open(sampleRate, channels)) {
            return;
        }
        synchronized (playback.lock) {
            playback.stopped = false;
            playback.active = true;
            Thread worker = new Thread(() -> {
                try {
                    while (!playback.stopped) {
                        Runnable task = playback.queue.take();
                        task.run();
                    }
                } catch (InterruptedException ignored) {
                    // stop() interrupts
                } finally {
                    playback.recorder.release();
                    playback.player.release();
                }
            }, "stream-audio");
            playback.thread = worker;
            worker.start();
        }
    }

    private void receiveLoop(StreamSession current) {
        byte[] buffer = new byte[2048];
        DatagramSocket socket = current.socket;
        while (current.running.get()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                // Closed by disconnect, or the network went away: the send loop notices the silence.
                return;
            }
            int length = packet.getLength();
            PacketHeader header = PacketHeader.parse(buffer, length);
            if (header == null) {
                continue;
            }
            lastPacketAt = SystemClock.elapsedRealtime();
            int payload = length - PacketHeader.SIZE;
            switch (header.type) {
                case PacketHeader.TYPE_VIDEO:
                    receiveVideo(current, header, buffer, payload);
                    break;
                case PacketHeader.TYPE_AUDIO: {
                    PlaybackController playback = current.player;
                    if (playback != null && playback.active && payload > 0) {
                        byte[] data = new byte[payload];
                        System.arraycopy(buffer, PacketHeader.SIZE, data, 0, payload);
                        playback.enqueue(new ResultRunnable(playback, header, data, payload));
                    }
                    break;
                }
                case PacketHeader.TYPE_PONG:
                    if (payload >= 8) {
                        long sent = 0L;
                        for (int i = 7; i >= 0; i--) {
                            sent = (sent << 8) | (buffer[PacketHeader.SIZE + i] & 0xffL);
                        }
                        lastRoundTripMs = SystemClock.elapsedRealtime() - sent;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void receiveVideo(StreamSession current, PacketHeader header, byte[] buffer, int payload) {
        JitterBuffer2 frames = current.listener;
        int added;
        boolean loss;
        long now = SystemClock.elapsedRealtime();
        synchronized (current.frameLock) {
            long droppedBefore = frames.droppedFrames;
            added = frames.add(header, buffer, PacketHeader.SIZE, payload);
            if (frames.ready.size() > MAX_READY_FRAMES) {
                // The decoder fell behind: start again from a fresh key frame.
                frames.ready.clear();
                frames.giveUp();
            }
            loss = frames.takeLoss();
            for (long i = droppedBefore; i < frames.droppedFrames; i++) {
                current.rateStats.record(now, true);
            }
        }
        if (loss) {
            current.keyFrameRequested.set(true);
        }
        if (added > 0) {
            for (int i = 0; i < added; i++) {
                current.rateStats.record(now, false);
            }
            current.wake();
        }
    }

    private void decodeLoop(StreamSession current) {
        while (current.running.get()) {
            JitterBuffer2.Frame frame;
            synchronized (current.frameLock) {
                frame = current.listener.poll();
                if (frame == null) {
                    try {
                        current.frameLock.wait(200L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            VideoRenderer videoRenderer = current.renderer;
            if (videoRenderer != null && !current.paused.get()) {
                videoRenderer.render(frame);
            }
        }
    }

    private void sendLoop(StreamSession current) {
        long lastPing = 0L;
        long micRetryAt = 0L;
        while (current.running.get()) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastPacketAt > LOST_AFTER_MS) {
                Log.w(TAG, "no packets for " + (now - lastPacketAt) + " ms");
                current.running.set(false);
                current.setState(ConnectionStates.LOST);
                return;
            }
            if (current.keyFrameRequested.getAndSet(false)) {
                send(current, PacketHeader.TYPE_KEYFRAME, new byte[0]);
            }
            if (modePending.getAndSet(false) && mode >= 0) {
                byte[] value = new byte[4];
                PacketHeader.writeInt(value, 0, mode);
                send(current, PacketHeader.TYPE_MODE, value);
            }
            if (now - lastPing >= PING_INTERVAL_MS) {
                lastPing = now;
                byte[] stamp = new byte[8];
                for (int i = 0; i < 8; i++) {
                    stamp[i] = (byte) (now >>> (8 * i));
                }
                send(current, PacketHeader.TYPE_PING, stamp);
            }
            // The microphone goes up while the phone asked for it and this session allows it.
            boolean micWanted = running.get() && current.firstFrame.get();
            AudioCapture capture = this.microphone;
            if (micWanted) {
                if (capture == null && now >= micRetryAt) {
                    capture = new AudioCapture();
                    if (capture.start()) {
                        this.microphone = capture;
                    } else {
                        capture.stopAndRelease();
                        capture = null;
                        micRetryAt = now + 1000L;
                    }
                }
                if (capture != null) {
                    // Blocks for one 10 ms frame.
                    capture.readAndSend(true, current.socket, current.remoteAddress);
                    continue;
                }
            } else if (capture != null) {
                this.microphone = null;
                capture.stopAndRelease();
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (current.connected.get()) {
            send(current, PacketHeader.TYPE_BYE, new byte[0]);
        }
    }

    private void send(StreamSession current, int type, byte[] payload) {
        DatagramSocket socket = current.socket;
        InetSocketAddress remote = current.remoteAddress;
        if (socket == null || remote == null || socket.isClosed()) {
            return;
        }
        byte[] datagram = new PacketHeader(type, 0, 0, 0, 0).toBytes(payload, 0, payload.length);
        try {
            socket.send(new DatagramPacket(datagram, datagram.length, remote));
        } catch (IOException e) {
            Log.w(TAG, "send type " + type + " failed: " + e);
        }
    }

    private static void closeQuietly(StreamSession current) {
        DatagramSocket socket = current.socket;
        if (socket != null) {
            socket.close();
        }
    }

    private static void join(Thread thread) {
        if (thread == null || thread == Thread.currentThread()) {
            return;
        }
        thread.interrupt();
        try {
            thread.join(1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
