/*
 * Holds the shared state of one streaming session: connection and playback flags, threads, socket
 * and peer, video size, rotation and renderer, plus adaptive-rate statistics. reset switches rate
 * tracking on or off for a sync state. setState and resetToIdle change the connection state under
 * the object monitor and tell the status listener outside it. wake releases threads waiting on
 * frameLock.
 */
package app.stream3;

import android.view.Surface;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.callback.GenericCallback;
import app.pipe.StateCallback;
import stream.VideoRenderer;

public final class StreamSession {

    public volatile Surface surface;
    public volatile StateCallback statusListener;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean connected = new AtomicBoolean(false);
    public final AtomicBoolean keyFrameRequested = new AtomicBoolean(false);
    public final AtomicLong frameCounter = new AtomicLong();
    public final AtomicBoolean configured = new AtomicBoolean(false);
    public final AtomicBoolean firstFrame = new AtomicBoolean(true);
    public final AtomicInteger errorCount = new AtomicInteger(0);
    public final AtomicBoolean resetPending = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean decoderReady = new AtomicBoolean(false);
    public final AtomicBoolean surfaceReady = new AtomicBoolean(false);
    /**
     * Starts at 4. reset treats only 0 as synced.
     */
    public final AtomicInteger syncState = new AtomicInteger(4);
    public final AtomicBoolean synced = new AtomicBoolean(false);
    public final RateStats rateStats = new RateStats();
    public Thread receiveThread;
    public JitterBuffer2 listener;
    public Thread decodeThread;
    public PlaybackController player;
    public Thread sendThread;
    public DatagramSocket socket;
    public InetSocketAddress remoteAddress;
    /**
     * Starts at 3, the same value resetToIdle returns to.
     */
    public volatile int state = 3;
    public String host;
    public int height = 720;
    public int width = 1280;
    public int fps = 60;
    public GenericCallback config;
    /**
     * Monitor for wake's notifyAll, separate from the object monitor that guards state.
     */
    public final Object frameLock = new Object();
    /** Degrees the picture is turned on screen (0 or 270), read by the decoder set-up. */
    public final AtomicInteger rotation = new AtomicInteger(0);
    /** Draws this session's video; set when the stream connects. */
    public volatile VideoRenderer renderer;

    public static void checkSurface(Surface value) {
        if (value == null) return;
        if (value.isValid()) ;
    }

    /**
     * State 0 restarts tracking from now: dimensions and fps are clamped to at least 1, every
     * counter and probe field is zeroed, the level drops to 0, and targetRate becomes 0.65 of
     * rateFor at that level. Any other state disables tracking and clears only the window and
     * streak counters, keeping level, target and timestamps.
     */
    public final void reset(int state, long now) {
        this.syncState.set(state);
        if (state == 0) {
            int height = this.height;
            int width = this.width;
            int fps = this.fps;
            synchronized (this.rateStats) {
                this.rateStats.enabled = true;
                this.rateStats.height = Math.max(1, height);
                this.rateStats.width = Math.max(1, width);
                this.rateStats.fps = Math.max(1, fps);
                this.rateStats.level = 0;
                this.rateStats.startTime = now;
                this.rateStats.lastChangeTime = now;
                this.rateStats.windowStart = 0L;
                this.rateStats.windowFrames = 0;
                this.rateStats.windowDrops = 0;
                this.rateStats.windowLate = 0;
                this.rateStats.lastCheckTime = now;
                this.rateStats.stableCount = 0;
                this.rateStats.lowered = false;
                this.rateStats.lastLowerTime = 0L;
                this.rateStats.lastRaiseTime = 0L;
                this.rateStats.probing = false;
                this.rateStats.probeStartTime = 0L;
                this.rateStats.probeFrames = 0L;
                this.rateStats.probeDrops = 0L;
                this.rateStats.lateStreak = 0;
                this.rateStats.dropStreak = 0;
                this.rateStats.goodStreak = 0;
                this.rateStats.targetRate = RateStats.rateFor(this.rateStats.fps, 0) * 0.65d;
            }
            this.synced.set(true);
        } else {
            synchronized (this.rateStats) {
                this.rateStats.enabled = false;
                this.rateStats.windowStart = 0L;
                this.rateStats.windowFrames = 0;
                this.rateStats.windowDrops = 0;
                this.rateStats.windowLate = 0;
                this.rateStats.goodStreak = 0;
                this.rateStats.dropStreak = 0;
                this.rateStats.lateStreak = 0;
            }
            this.synced.set(false);
        }
    }

    /**
     * Threads waiting on frameLock wake and recheck whatever condition they wait for.
     */
    public final void wake() {
        synchronized (this.frameLock) {
            this.frameLock.notifyAll();
        }
    }

    /**
     * Returns without notifying when the state is unchanged, so repeated calls with one value fire
     * the listener once. The listener runs outside the lock, and its exceptions, even Errors, are
     * swallowed.
     */
    public final void setState(int nextState) {
        synchronized (this) {
            if (this.state == nextState) return;
            this.state = nextState;
        }
        boolean run = this.running.get();
        boolean live = this.connected.get();
        checkSurface(this.surface);
        StateCallback listener = this.statusListener;
        if (listener == null) return;
        try {
            listener.onConnectionStateChanged(nextState);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only states 1 and 2 fall back to 3. From any other state nothing changes and the listener is
     * not called.
     */
    public final void resetToIdle() {
        int previous = 0;
        synchronized (this) {
            if (this.state == 1 || this.state == 2) {
                if (this.state != 3) {
                    previous = this.state;
                    this.state = 3;
                }
            }
        }
        // previous stays 0 unless a change happened, since the only values it can take are 1 and
        // 2.
        if (previous == 0) return;
        boolean run = this.running.get();
        boolean active = this.connected.get();
        checkSurface(this.surface);
        StateCallback listener = this.statusListener;
        if (listener == null) return;
        try {
            listener.onConnectionStateChanged(3);
        } catch (Throwable ignored) {
        }
    }
}
