/*
 * Captures 16-bit stereo PCM from an AudioRecord in 10 ms frames and feeds each full frame to the
 * Opus encoder, whose drain sends output through a SendTask. start opens the recorder and the
 * encoder under the object monitor. readAndSend is then called repeatedly, while halt or
 * stopAndRelease end capture from another thread, and the flags and record are rechecked between
 * steps. No method here clears stopRequested, so after any stop start returns false. A failed
 * encoder start is retried at most every 500 ms.
 */
package app.stream3;

import android.media.AudioRecord;
import android.os.SystemClock;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioCapture {

    public volatile AudioRecord record;
    public volatile boolean recording = false;
    public volatile boolean stopRequested = false;
    /**
     * 1920 bytes is 480 stereo 16-bit sample pairs, or 10 ms at 48 kHz, which matches the 10000 µs
     * step in presentationTimeUs.
     */
    public final byte[] frameBuffer = new byte[1920];
    public final byte[] packetBuffer = new byte[1516];
    public final OpusEncoder encoder = new OpusEncoder();
    public volatile boolean encoderReady = false;
    public long retryAt = 0L;
    public int counter = 0;

    /**
     * Clears record before stopping the old instance, so a concurrent readAndSend sees current !=
     * record and returns. Being synchronized, it cannot interleave with start.
     */
    public final synchronized void stopAndRelease() {
        this.stopRequested = true;
        this.recording = false;
        this.encoderReady = false;
        this.retryAt = 0L;
        AudioRecord current = this.record;
        this.record = null;
        this.encoder.stop();
        if (current == null) return;
        try {
            current.stop();
        } catch (Exception ignored) {
        }
        try {
            current.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops capture but, unlike stopAndRelease, leaves the AudioRecord in record unreleased. The
     * flags are set under the monitor while stop itself runs outside it.
     */
    public final void halt() {
        AudioRecord current;
        synchronized (this) {
            this.stopRequested = true;
            this.recording = false;
            this.encoderReady = false;
            current = this.record;
        }
        if (current == null) return;
        try {
            current.stop();
        } catch (Exception ignored) {
        }
    }

    public final synchronized boolean start() {
        if (this.recording) return true;
        if (this.stopRequested) return false;
        AudioRecord candidate = null;
        try {
            int min = AudioRecord.getMinBufferSize(48000, 12, 2);
            if (min <= 0) return false;
            int buffer = Math.max(min, 7680);
            candidate = new AudioRecord(1, 48000, 12, 2, buffer);
            if (candidate.getState() != AudioRecord.STATE_INITIALIZED) {
                candidate.release();
                return false;
            }
            candidate.startRecording();
            // An encoder that fails to start does not fail capture: recording begins and
            // readAndSend retries the encoder after 500 ms.
            boolean encoderStarted = this.encoder.start();
            this.record = candidate;
            this.encoderReady = encoderStarted;
            this.retryAt = encoderStarted ? 0L : SystemClock.elapsedRealtime() + 500L;
            this.recording = true;
            return true;
        } catch (Exception ignored) {
            this.encoder.stop();
            this.encoderReady = false;
            this.recording = false;
            this.record = null;
            if (candidate != null) {
                try {
                    candidate.stop();
                } catch (Exception ignored2) {
                }
                try {
                    candidate.release();
                } catch (Exception ignored2) {
                }
            }
            return false;
        } catch (Throwable failure) {
            if (candidate != null) {
                try {
                    candidate.stop();
                } catch (Exception ignored) {
                }
                try {
                    candidate.release();
                } catch (Exception ignored) {
                }
            }
            throw failure;
        }
    }

    public final void readAndSend(boolean sending, DatagramSocket dest, InetSocketAddress peer) {
        AudioRecord current = this.record;
        if (!this.recording || this.stopRequested || current == null) return;
        int offset = 0;
        // read can return a partial count, so this loops until all 1920 bytes are in.
        while (offset < this.frameBuffer.length) {
            if (!this.recording || this.stopRequested || current != this.record) return;
            try {
                int count = current.read(this.frameBuffer, offset, this.frameBuffer.length - offset);
                if (count > 0) {
                    offset += count;
                    continue;
                }
                // A zero or negative count is treated as a dead recorder: capture halts unless a
                // stop is already under way.
                if (!this.stopRequested) this.halt();
                return;
            } catch (Exception ignored) {
                if (!this.stopRequested) this.halt();
                return;
            }
        }
        // The frame is still read when not sending, so unsent audio is consumed and dropped.
        if (!this.recording || this.stopRequested || !sending || dest == null || peer == null)
            return;
        if (!this.encoderReady) {
            long now = SystemClock.elapsedRealtime();
            if (now < this.retryAt) return;
            synchronized (this) {
                if (!this.recording || this.stopRequested) return;
                this.encoderReady = this.encoder.start();
            }
            if (!this.encoderReady) {
                this.retryAt = now + 500L;
                return;
            }
            this.retryAt = 0L;
        }
        OpusEncoder encoder = this.encoder;
        byte[] frame = this.frameBuffer;
        int length = frame.length;
        SendTask task = new SendTask(this, dest, peer);
        if (encoder.codec != null && length > 0) {
            try {
                // Draining before queueing frees output buffers and sends pending packets. The
                // second drain sends what this frame produced.
                encoder.drain(task);
                int index = encoder.codec.dequeueInputBuffer(10000L);
                if (index >= 0) {
                    ByteBuffer input = encoder.codec.getInputBuffer(index);
                    if (input != null) {
                        ((Buffer) input).clear();
                        if (length > input.remaining()) {
                            // the frame does not fit, queue an empty buffer instead
                            encoder.codec.queueInputBuffer(index, 0, 0, encoder.presentationTimeUs, 0);
                        } else {
                            input.put(frame, 0, length);
                            encoder.codec.queueInputBuffer(index, 0, length, encoder.presentationTimeUs, 0);
                            // The timestamp moves on only when real data was queued, so an empty
                            // buffer leaves no gap.
                            encoder.presentationTimeUs += 10000L;
                        }
                    } else {
                        encoder.codec.queueInputBuffer(index, 0, 0, encoder.presentationTimeUs, 0);
                    }
                }
                encoder.drain(task);
            } catch (Exception e) {
                encoder.stop();
            }
        }
        // While the codec exists the encoder stays ready. Otherwise readiness is cleared and the
        // next restart waits 500 ms.
        if (this.encoder.codec != null) return;
        this.encoderReady = false;
        this.retryAt = SystemClock.elapsedRealtime() + 500L;
    }
}
