/*
 * Plays 16-bit PCM through a streaming AudioTrack. open builds the track for a rate and channel
 * count. write pushes bytes in blocking mode and holds back any trailing partial frame for the
 * next call, and play is deferred until a threshold of data has been written. release and the
 * stopping flag end playback. A write failure sets stopping, which makes write a no-op until open
 * replaces the track.
 */
package app.stream3;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioPlayer {

    public volatile AudioTrack track;
    public volatile boolean stopping;
    public boolean started = false;
    public int startThreshold = 0;
    public int frameSize = 4;
    public long framesWritten = 0L;
    /**
     * frameSize is at most 4, so at most 3 leftover bytes need keeping.
     */
    public final byte[] remainder = new byte[4];
    public int remainderLength = 0;
    /**
     * Scratch space for the remainder plus new data. It grows to fit and is never shrunk.
     */
    public byte[] buffer = new byte[2048];

    public final synchronized void release() {
        this.stopping = true;
        AudioTrack current = this.track;
        this.track = null;
        this.started = false;
        this.remainderLength = 0;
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

    public final synchronized boolean open(int sampleRate, int channels) {
        // An open track is reused as is, even if the new rate or channel count differ. A track left
        // stopping (after a write error or stop) is released and a new one opened.
        if (this.track != null) {
            if (!this.stopping) return true;
            release();
        }
        if (sampleRate <= 0 || channels != 1 && channels != 2) {
            return false;
        }
        int mask = channels >= 2 ? 12 : 4;
        // 2 bytes per sample, so 4 bytes per frame for stereo and 2 for mono.
        this.frameSize = (channels >= 2 ? 2 : 1) * 2;
        this.remainderLength = 0;
        this.stopping = false;
        this.framesWritten = 0L;
        AudioTrack candidate = null;
        try {
            int min = AudioTrack.getMinBufferSize(sampleRate, mask, AudioFormat.ENCODING_PCM_16BIT);
            if (min <= 0) return false;
            // Despite the name, this is samples per second over all channels. For 48000 Hz stereo
            // it is 96000, which gives a buffer of at least 38400 bytes and a start threshold of
            // 19200.
            int bytesPerFrame = (channels >= 2 ? 2 : 1) * sampleRate;
            int buffer = Math.max(min, bytesPerFrame * 400 / 1000);
            this.startThreshold = bytesPerFrame * 200 / 1000;
            AudioFormat format = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(mask).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            candidate = new AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(format).setBufferSizeInBytes(buffer).setTransferMode(AudioTrack.MODE_STREAM).build();
            if (candidate.getState() != AudioTrack.STATE_INITIALIZED) {
                candidate.release();
                return false;
            }
            this.started = false;
            this.track = candidate;
            return true;
        } catch (Exception ignored) {
            this.track = null;
            if (candidate != null) {
                try {
                    candidate.release();
                } catch (Exception ignored2) {
                }
            }
            return false;
        } catch (Throwable failure) {
            if (candidate != null) {
                try {
                    candidate.release();
                } catch (Exception ignored) {
                }
            }
            throw failure;
        }
    }

    public final void write(byte[] bytes, int length) {
        AudioTrack current = this.track;
        if (current == null || this.stopping || length <= 0) return;
        int total = this.remainderLength + length;
        if (this.buffer.length < total) this.buffer = new byte[total];
        if (this.remainderLength > 0)
            System.arraycopy(this.remainder, 0, this.buffer, 0, this.remainderLength);
        System.arraycopy(bytes, 0, this.buffer, this.remainderLength, length);
        // Example: frameSize 4, one byte left over and 10 new bytes make a total of 11, so 8 bytes
        // play and 3 are kept.
        int remainder = total % this.frameSize;
        int playable = total - remainder;
        int written = 0;
        // Stops early if another thread set stopping or swapped the track. A non-positive count
        // ends the loop without marking the track broken.
        while (written < playable && !this.stopping && current == this.track) {
            try {
                int count = current.write(this.buffer, written, playable - written, AudioTrack.WRITE_BLOCKING);
                if (count > 0) {
                    written += count;
                    continue;
                }
            } catch (IllegalStateException stateException) {
                // A track in a bad state is marked stopping, so the next open releases and
                // rebuilds it.
                this.stopping = true;
            }
            break;
        }
        // Counts bytes, not frames, and is compared in bytes with startThreshold below.
        this.framesWritten += written;
        // keep the incomplete frame for the next call
        this.remainderLength = remainder;
        if (remainder > 0)
            System.arraycopy(this.buffer, playable, this.remainder, 0, remainder);
        // Play is called once, after the threshold is reached, so some audio is buffered before
        // output begins.
        if (!this.stopping && current == this.track && !this.started && this.framesWritten >= this.startThreshold) {
            try {
                current.play();
                this.started = true;
            } catch (IllegalStateException stateException) {
                this.stopping = true;
            }
        }
    }
}
