/*
 * Creates and drives an H.264 MediaCodec decoder that renders to a Surface. configure tries either
 * the platform's default AVC decoder or, in software mode, each software AVC decoder in turn, and
 * keeps the first that configures and starts. drainOutput then releases decoded buffers to the
 * surface, and releaseCodec tears the codec down and clears the mode flags. The software decoder
 * list is built once per process and shared by all instances under the class lock.
 */
package app.stream3;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class VideoDecoder {

    /**
     * Filled on the first software configure and reused by later ones.
     */
    public static String[] cachedCodecNames;
    public static final String[] FALLBACK_DECODERS = new String[]{"c2.android.avc.decoder", "OMX.google.h264.decoder"};
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public MediaCodec codec;
    public boolean softwareFallback;
    public boolean lowLatencyEnabled;
    public boolean released;
    public boolean running;
    public boolean hardwareOnly;
    public long lastPresentationUs = 0L;
    /**
     * 16666 µs is one frame at 60 fps.
     */
    public long frameIntervalUs = 16666L;

    /**
     * Builds a one-line description. The capability query needs Android R, the hardware and
     * software flags need Q, and older versions fall back to the name test. A failed query still
     * returns the basic fields with the exception's class name.
     */
    public static String describeCodec(MediaCodec current, boolean software, boolean lowLatency) {
        String description = "codec=" + current.getName() + " fallback=" + software
                + " lowLatencyRequested=" + lowLatency;
        try {
            MediaCodecInfo info = current.getCodecInfo();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.R) {
                description = description + " supportsLowLatency="
                        + info.getCapabilitiesForType("video/avc").isFeatureSupported("low-latency");
            }
            if (sdk >= Build.VERSION_CODES.Q) {
                return description + " hardwareAccelerated=" + info.isHardwareAccelerated()
                        + " softwareOnly=" + info.isSoftwareOnly();
            }
            return description + " softwareByName=" + isSoftwareCodec(info);
        } catch (Exception exception) {
            return description + " capabilitiesUnavailable=" + exception.getClass().getSimpleName();
        }
    }

    public static boolean isSoftwareCodec(MediaCodecInfo info) {
        // Before Q there is no platform flag, so the name is matched; for example,
        // omx.google.h264.decoder counts as software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return info.isSoftwareOnly();
        String name = info.getName().toLowerCase(Locale.US);
        return name.startsWith("omx.google.") || name.startsWith("c2.android.")
                || name.contains(".sw.") || name.contains("software");
    }

    public final boolean drainOutput(SurfaceSink sink) {
        boolean rendered = false;
        while (true) {
            // A zero timeout makes this non-blocking: it loops until no output is ready, then
            // returns whether any frame was rendered.
            int index = codec.dequeueOutputBuffer(bufferInfo, 0L);
            if (index >= 0) {
                // Empty buffers are released without rendering and are not counted.
                boolean render = bufferInfo.size != 0;
                codec.releaseOutputBuffer(index, render);
                rendered |= render;
                if (render && sink != null) {
                    // Counts the frame shown on the controller's current session.
                    StreamSession session = sink.sink.session;
                    if (session != null) {
                        session.frameCounter.incrementAndGet();
                    }
                }
                continue;
            }
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = codec.getOutputFormat();
                continue;
            }
            return rendered;
        }
    }

    /**
     * Stop and release failures are ignored, so the fields are reset in every case.
     */
    public final void releaseCodec() {
        MediaCodec current = this.codec;
        if (current == null) {
            this.softwareFallback = false;
            this.lowLatencyEnabled = false;
            return;
        }
        try {
            current.stop();
        } catch (Exception ignored) {
        }
        try {
            codec.release();
        } catch (Exception ignored) {
        }
        this.codec = null;
        this.softwareFallback = false;
        this.lowLatencyEnabled = false;
    }

    public final boolean configure(Surface surface, int width, int height, int angle, boolean software, boolean lowLatency) {
        // Low latency is requested only for hardware decoding on Android R or later.
        boolean latency = lowLatency && !software && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        String[] names;
        if (software) {
            // The class lock makes concurrent first calls build the list once.
            synchronized (VideoDecoder.class) {
                names = cachedCodecNames;
                if (names == null) {
                    ArrayList<String> candidates = new ArrayList<>();
                    try {
                        MediaCodecInfo[] codecs = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
                        for (MediaCodecInfo info : codecs) {
                            if (info.isEncoder()) continue;
                            String[] types = info.getSupportedTypes();
                            if (types == null) continue;
                            boolean decoder = false;
                            for (String type : types) {
                                if ("video/avc".equalsIgnoreCase(type)) {
                                    decoder = true;
                                    break;
                                }
                            }
                            if (!decoder || !isSoftwareCodec(info)) continue;
                            candidates.add(info.getName());
                        }
                    } catch (Exception ignored) {
                    }
                    // If enumeration fails or finds no software AVC decoder, the two known
                    // platform software decoder names are tried instead.
                    if (candidates.isEmpty()) {
                        for (String fallback : FALLBACK_DECODERS) {
                            candidates.add(fallback);
                        }
                    }
                    cachedCodecNames = candidates.toArray(new String[0]);
                    Arrays.toString(cachedCodecNames);
                    names = cachedCodecNames;
                }
            }
        } else {
            // A single null entry means the platform picks the decoder by MIME type.
            names = new String[]{null};
        }
        for (String name : names) {
            // Releasing before each attempt keeps a failed earlier candidate or a previous
            // configuration from carrying into the next.
            releaseCodec();
            try {
                MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
                if (angle != 0) {
                    format.setInteger("rotation-degrees", angle);
                }
                if (latency && !software && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    format.setInteger("low-latency", 1);
                }
                if (name == null) {
                    this.codec = MediaCodec.createDecoderByType("video/avc");
                } else {
                    this.codec = MediaCodec.createByCodecName(name);
                }
                describeCodec(codec, software, latency);
                codec.configure(format, surface, null, 0);
                this.codec.start();
                // The mode flags are set only after start succeeds. releaseCodec clears them on
                // any failure.
                this.softwareFallback = software;
                this.lowLatencyEnabled = latency;
                return true;
            } catch (Exception exception) {
                if (exception instanceof MediaCodec.CodecException) {
                    MediaCodec.CodecException codecException = (MediaCodec.CodecException) exception;
                    codecException.getErrorCode();
                    codecException.isRecoverable();
                    codecException.isTransient();
                    String diagnostic = codecException.getDiagnosticInfo();
                }
                // Any failure releases the partial codec and moves on to the next name. false
                // means all names failed.
                releaseCodec();
            }
        }
        return false;
    }
}
