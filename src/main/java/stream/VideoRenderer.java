package stream;

import android.media.MediaCodec;
import android.view.Surface;

import java.nio.ByteBuffer;

import app.stream3.JitterBuffer2;
import app.stream3.StreamController;
import app.stream3.StreamSession;
import app.stream3.SurfaceSink;
import app.stream3.VideoDecoder;

/**
 * Decodes the session's H.264 frames onto its Surface. The decoder is set up at a key frame for the
 * current surface, size and rotation; refresh() asks for that again (a new surface or rotation),
 * and the phone is asked for a key frame so the picture can start. After repeated decoder errors
 * the software decoders are tried. The decode thread calls render; the surface callbacks call
 * refresh and release, so all three hold this object's lock.
 */
public final class VideoRenderer {
    public static final int MAX_ERRORS_BEFORE_SOFTWARE = 3;

    public final StreamController controller;
    public final StreamSession session;
    public final VideoDecoder decoder = new VideoDecoder();
    public final SurfaceSink sink;
    public boolean refreshPending = true;
    public boolean software = false;
    public Surface configuredSurface;

    public VideoRenderer(StreamController controller, StreamSession session) {
        this.controller = controller;
        this.session = session;
        this.sink = new SurfaceSink(controller);
    }

    /** The next key frame sets the decoder up again. */
    public final synchronized void refresh() {
        refreshPending = true;
        session.keyFrameRequested.set(true);
    }

    public final synchronized void release() {
        decoder.releaseCodec();
        session.configured.set(false);
        session.decoderReady.set(false);
        configuredSurface = null;
        refreshPending = true;
    }

    /** Returns whether the frame went into the decoder. */
    public final synchronized boolean render(JitterBuffer2.Frame frame) {
        Surface surface = session.surface;
        if (surface == null || !surface.isValid() || !session.surfaceReady.get()) {
            // Nothing to draw on: the decoder restarts from a key frame once a surface exists.
            if (decoder.codec != null) {
                release();
            }
            return false;
        }
        if (refreshPending || decoder.codec == null || surface != configuredSurface) {
            if (!frame.key) {
                session.keyFrameRequested.set(true);
                return false;
            }
            boolean ok = decoder.configure(surface, session.width, session.height, session.rotation.get(), software, true);
            if (!ok && !software) {
                software = true;
                ok = decoder.configure(surface, session.width, session.height, session.rotation.get(), true, false);
            }
            if (!ok) {
                session.errorCount.incrementAndGet();
                return false;
            }
            configuredSurface = surface;
            refreshPending = false;
            session.configured.set(true);
            session.decoderReady.set(true);
        }
        MediaCodec codec = decoder.codec;
        try {
            int index = codec.dequeueInputBuffer(10000L);
            if (index < 0) {
                // The decoder is full: this frame is lost, so wait for the next key frame.
                decoder.drainOutput(sink);
                session.keyFrameRequested.set(true);
                refreshPending = true;
                return false;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            int length = frame.data.length;
            if (input == null || input.capacity() < length) {
                codec.queueInputBuffer(index, 0, 0, frame.pts * 1000L, 0);
                session.keyFrameRequested.set(true);
                refreshPending = true;
                return false;
            }
            input.clear();
            input.put(frame.data, 0, length);
            codec.queueInputBuffer(index, 0, length, frame.pts * 1000L, frame.key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            decoder.drainOutput(sink);
            session.errorCount.set(0);
            return true;
        } catch (RuntimeException e) {
            // A codec failure: start again from a key frame, in software after repeated failures.
            if (session.errorCount.incrementAndGet() >= MAX_ERRORS_BEFORE_SOFTWARE) {
                software = true;
            }
            release();
            session.keyFrameRequested.set(true);
            return false;
        }
    }
}
