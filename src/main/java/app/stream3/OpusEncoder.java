package app.stream3;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.ByteBuffer;

/**
 * Opus encoder (MediaCodec) for the microphone uplink: 48 kHz stereo 16-bit PCM in, one Opus
 * packet per 10 ms frame out, each sent to the phone as a TYPE_MIC datagram.
 */
public final class OpusEncoder {
    public static final int SAMPLE_RATE = 48000;
    public static final int CHANNELS = 2;
    public static final int BIT_RATE = 64000;

    public volatile MediaCodec codec;
    public long presentationTimeUs = 0L;
    public long sequence = 0L;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public final synchronized boolean start() {
        if (codec != null) {
            return true;
        }
        MediaCodec candidate = null;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_OPUS, SAMPLE_RATE, CHANNELS);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1920 * 4);
            candidate = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS);
            candidate.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            candidate.start();
            codec = candidate;
            presentationTimeUs = 0L;
            return true;
        } catch (IOException | RuntimeException e) {
            if (candidate != null) {
                try {
                    candidate.release();
                } catch (RuntimeException ignored) {
                }
            }
            codec = null;
            return false;
        }
    }

    public final synchronized void stop() {
        MediaCodec current = codec;
        codec = null;
        if (current == null) {
            return;
        }
        try {
            current.stop();
        } catch (RuntimeException ignored) {
        }
        try {
            current.release();
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Sends every encoded packet that is ready, without waiting. Codec configuration data (the Opus
     * header) stays local.
     */
    public final void drain(SendTask task) throws IOException {
        MediaCodec current = codec;
        if (current == null) {
            return;
        }
        while (true) {
            int index = current.dequeueOutputBuffer(bufferInfo, 0L);
            if (index < 0) {
                // INFO_TRY_AGAIN_LATER, format or buffer changes: nothing more to send now.
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    return;
                }
                continue;
            }
            try {
                boolean config = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                ByteBuffer output = current.getOutputBuffer(index);
                int size = Math.min(bufferInfo.size, PacketHeader.MAX_PAYLOAD);
                if (!config && output != null && size > 0 && task.socket != null && task.address != null) {
                    byte[] payload = new byte[size];
                    output.position(bufferInfo.offset);
                    output.get(payload, 0, size);
                    PacketHeader header = new PacketHeader(PacketHeader.TYPE_MIC, PacketHeader.FLAG_LAST, 0,
                            sequence++, bufferInfo.presentationTimeUs / 1000L);
                    byte[] datagram = header.toBytes(payload, 0, size);
                    task.socket.send(new DatagramPacket(datagram, datagram.length, task.address));
                }
            } finally {
                current.releaseOutputBuffer(index, false);
            }
        }
    }
}
