/*
 * Stand-in for the remote phone's media side (what the app's app.stream3.StreamController talks
 * to over UDP, on port (P/10000)*10000 + (P%10000)*10 + host_index of the board port P): it
 * answers the stream login and sends H.264 video and PCM audio in fragments, and keeps the
 * tiny PNG that PhoneServer sends as a thumbnail. The pictures are a plain grey screen, made in
 * code: an Annex-B stream of SPS, PPS and IDR slices (every macroblock Intra 16x16 DC with no
 * residual) and P slices that skip every macroblock. Audio is a quiet 440 Hz tone.
 *
 * Datagram (the app's app.stream3.PacketHeader) = 12-byte header (little-endian) + payload of at
 * most 1200 bytes:
 *   0 u8 type, 1 u8 flags (0x01 key frame, 0x02 last fragment of the frame),
 *   2 u16 fragmentIndex, 4 u32 timestamp (frame sequence number, video and audio counted apart),
 *   8 u32 pts in ms since the stream started.
 * Types: 1 HELLO (client: payload = md5 hex of the accesstoken), 2 HELLO_ACK (payload ints
 * status 0 ok / 1 refused, width, height, fps, sample rate, channels), 3 VIDEO (one access unit
 * per timestamp), 4 AUDIO (16-bit PCM), 5 KEYFRAME request, 6 MODE (int quality level),
 * 7 PING (echoed as 8 PONG), 9 MIC (client's encoded microphone audio, only counted), 10 BYE.
 */
package phone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class PhoneMedia {
    static final int HELLO = 1, HELLO_ACK = 2, VIDEO = 3, AUDIO = 4, KEYFRAME = 5, MODE = 6, PING = 7,
            PONG = 8, MIC = 9, BYE = 10;
    static final int FLAG_KEY = 1, FLAG_LAST = 2;
    static final int HEADER = 12, MAX_PAYLOAD = 1200;
    static final int WIDTH = 720, HEIGHT = 1280, FPS = 15, SAMPLE_RATE = 48000, CHANNELS = 2;
    /** Audio goes out every 20 ms; video on every TICKS_PER_FRAME-th tick. */
    static final int TICK_MS = 20, TICKS_PER_FRAME = 3, GOP = 30;

    final DatagramSocket socket;
    final String password;
    volatile SocketAddress client;
    volatile boolean running = true;
    volatile boolean keyFrameWanted = true;
    volatile long startMillis;
    long videoSeq, audioSeq, samplePosition;
    int frameNum, idrId, framesSinceIdr;
    final Thread receiver, sender;

    PhoneMedia(int port, String accessToken) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        password = md5Hex(accessToken);
        receiver = new Thread(this::receiveLoop, "phone-udp-receive");
        sender = new Thread(this::sendLoop, "phone-udp-send");
        receiver.setDaemon(true);
        sender.setDaemon(true);
        receiver.start();
        sender.start();
    }

    /** The stream port the app derives from the board port and the phone's host_index. */
    static int udpPort(int boardPort, int hostIndex) {
        int base = (boardPort / 10000) * 10000;
        return base + (boardPort - base) * 10 + hostIndex;
    }

    void close() {
        running = false;
        socket.close();
        sender.interrupt();
    }

    void receiveLoop() {
        byte[] buffer = new byte[65536];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            if (packet.getLength() < HEADER) {
                continue;
            }
            int type = buffer[0] & 0xff;
            int length = packet.getLength() - HEADER;
            SocketAddress from = packet.getSocketAddress();
            switch (type) {
                case HELLO: {
                    String given = new String(buffer, HEADER, length, StandardCharsets.US_ASCII).trim();
                    boolean ok = given.equalsIgnoreCase(password);
                    byte[] ack = new byte[24];
                    writeInt(ack, 0, ok ? 0 : 1);
                    writeInt(ack, 4, WIDTH);
                    writeInt(ack, 8, HEIGHT);
                    writeInt(ack, 12, FPS);
                    writeInt(ack, 16, SAMPLE_RATE);
                    writeInt(ack, 20, CHANNELS);
                    send(from, HELLO_ACK, 0, 0, 0, 0, ack, 0, ack.length);
                    if (ok) {
                        startMillis = System.currentTimeMillis();
                        keyFrameWanted = true;
                        client = from;
                    }
                    PhoneServer.record(PhoneServer.STREAM_LOGINS, (ok ? "ok " : "refused ") + from);
                    break;
                }
                case KEYFRAME:
                    keyFrameWanted = true;
                    PhoneServer.keyFrameRequests.incrementAndGet();
                    break;
                case MODE:
                    if (length >= 4) {
                        PhoneServer.streamMode = readInt(buffer, HEADER);
                    }
                    break;
                case PING:
                    send(from, PONG, 0, 0, 0, 0, buffer, HEADER, Math.min(length, 64));
                    break;
                case MIC:
                    PhoneServer.micPackets.incrementAndGet();
                    break;
                case BYE:
                    if (from.equals(client)) {
                        client = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    void sendLoop() {
        long tick = 0;
        while (running) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
            SocketAddress to = client;
            if (to == null) {
                continue;
            }
            int pts = (int) (System.currentTimeMillis() - startMillis);
            if (PhoneServer.audioMode != 0) {
                byte[] pcm = tone(SAMPLE_RATE * TICK_MS / 1000);
                sendFragments(to, AUDIO, 0, audioSeq++, pts, pcm);
                PhoneServer.audioFramesSent.incrementAndGet();
            }
            if (tick++ % TICKS_PER_FRAME == 0) {
                boolean key = keyFrameWanted || framesSinceIdr >= GOP;
                byte[] frame = key ? keyFrame() : skipFrame();
                sendFragments(to, VIDEO, key ? FLAG_KEY : 0, videoSeq++, pts, frame);
                PhoneServer.videoFramesSent.incrementAndGet();
            }
        }
    }

    void sendFragments(SocketAddress to, int type, int flags, long seq, int pts, byte[] data) {
        int count = Math.max(1, (data.length + MAX_PAYLOAD - 1) / MAX_PAYLOAD);
        for (int i = 0; i < count; i++) {
            int offset = i * MAX_PAYLOAD;
            int length = Math.min(MAX_PAYLOAD, data.length - offset);
            send(to, type, flags | (i == count - 1 ? FLAG_LAST : 0), i, (int) seq, pts, data, offset, length);
        }
    }

    void send(SocketAddress to, int type, int flags, int fragment, int seq, int pts, byte[] data, int offset, int length) {
        byte[] out = new byte[HEADER + length];
        out[0] = (byte) type;
        out[1] = (byte) flags;
        out[2] = (byte) fragment;
        out[3] = (byte) (fragment >>> 8);
        writeInt(out, 4, seq);
        writeInt(out, 8, pts);
        System.arraycopy(data, offset, out, HEADER, length);
        try {
            socket.send(new DatagramPacket(out, out.length, to));
        } catch (IOException ignored) {
            // The client went away; the next HELLO sets a new address.
        }
    }

    byte[] tone(int samples) {
        byte[] pcm = new byte[samples * CHANNELS * 2];
        for (int i = 0; i < samples; i++, samplePosition++) {
            short value = (short) (1000 * Math.sin(2 * Math.PI * 440 * samplePosition / SAMPLE_RATE));
            for (int c = 0; c < CHANNELS; c++) {
                int at = (i * CHANNELS + c) * 2;
                pcm[at] = (byte) value;
                pcm[at + 1] = (byte) (value >>> 8);
            }
        }
        return pcm;
    }

    // ---- H.264 (Baseline, CAVLC, Annex-B) -------------------------------------------------

    static final int MB_COUNT = (WIDTH / 16) * (HEIGHT / 16);

    byte[] keyFrame() {
        keyFrameWanted = false;
        framesSinceIdr = 1;
        frameNum = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        nal(out, 0x67, sps());
        nal(out, 0x68, pps());
        Bits slice = new Bits();
        slice.ue(0);          // first_mb_in_slice
        slice.ue(7);          // slice_type I (all slices)
        slice.ue(0);          // pic_parameter_set_id
        slice.u(0, 4);        // frame_num
        slice.ue(idrId++ & 0xffff); // idr_pic_id
        slice.u(0, 1);        // no_output_of_prior_pics_flag
        slice.u(0, 1);        // long_term_reference_flag
        slice.se(0);          // slice_qp_delta
        for (int i = 0; i < MB_COUNT; i++) {
            slice.ue(3);      // mb_type I_16x16_2_0_0: DC prediction, no coded blocks
            slice.ue(0);      // intra_chroma_pred_mode DC
            slice.se(0);      // mb_qp_delta
            slice.u(1, 1);    // Intra16x16DCLevel coeff_token: no coefficients (nC 0)
        }
        nal(out, 0x65, slice.trailing());
        return out.toByteArray();
    }

    byte[] skipFrame() {
        frameNum = (frameNum + 1) % 16;
        framesSinceIdr++;
        Bits slice = new Bits();
        slice.ue(0);          // first_mb_in_slice
        slice.ue(5);          // slice_type P (all slices)
        slice.ue(0);          // pic_parameter_set_id
        slice.u(frameNum, 4); // frame_num
        slice.u(0, 1);        // num_ref_idx_active_override_flag
        slice.u(0, 1);        // ref_pic_list_modification_flag_l0
        slice.u(0, 1);        // adaptive_ref_pic_marking_mode_flag
        slice.se(0);          // slice_qp_delta
        slice.ue(MB_COUNT);   // mb_skip_run: the whole picture repeats the reference
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        nal(out, 0x41, slice.trailing());
        return out.toByteArray();
    }

    static byte[] sps() {
        Bits b = new Bits();
        b.u(66, 8);           // profile_idc Baseline
        b.u(0xC0, 8);         // constraint_set0 and set1
        b.u(40, 8);           // level_idc 4.0
        b.ue(0);              // seq_parameter_set_id
        b.ue(0);              // log2_max_frame_num_minus4
        b.ue(2);              // pic_order_cnt_type
        b.ue(1);              // max_num_ref_frames
        b.u(0, 1);            // gaps_in_frame_num_value_allowed_flag
        b.ue(WIDTH / 16 - 1);
        b.ue(HEIGHT / 16 - 1);
        b.u(1, 1);            // frame_mbs_only_flag
        b.u(1, 1);            // direct_8x8_inference_flag
        b.u(0, 1);            // frame_cropping_flag
        b.u(0, 1);            // vui_parameters_present_flag
        return b.trailing();
    }

    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);              // pic_parameter_set_id
        b.ue(0);              // seq_parameter_set_id
        b.u(0, 1);            // entropy_coding_mode_flag CAVLC
        b.u(0, 1);            // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);              // num_slice_groups_minus1
        b.ue(0);              // num_ref_idx_l0_default_active_minus1
        b.ue(0);              // num_ref_idx_l1_default_active_minus1
        b.u(0, 1);            // weighted_pred_flag
        b.u(0, 2);            // weighted_bipred_idc
        b.se(0);              // pic_init_qp_minus26
        b.se(0);              // pic_init_qs_minus26
        b.se(0);              // chroma_qp_index_offset
        b.u(0, 1);            // deblocking_filter_control_present_flag
        b.u(0, 1);            // constrained_intra_pred_flag
        b.u(0, 1);            // redundant_pic_cnt_present_flag
        return b.trailing();
    }

    /** Start code, NAL header byte, then the RBSP with emulation prevention bytes. */
    static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            if (zeros >= 2 && (value & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
    }

    /** MSB-first bit writer with Exp-Golomb codes. */
    static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current, count;

        void u(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >>> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            u(0, length - 1);
            u(code, length);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        /** rbsp_trailing_bits: a stop bit, then zeros to the byte boundary. */
        byte[] trailing() {
            u(1, 1);
            while (count != 0) {
                u(0, 1);
            }
            return out.toByteArray();
        }
    }

    // ---- thumbnail ------------------------------------------------------------------------

    /** A 36x64 grey-blue PNG (RGB, no interlace), the same shape as the 360x640 preview. */
    static byte[] thumbnail() {
        int width = 36, height = 64;
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0; y < height; y++) {
            int row = y * (width * 3 + 1);
            raw[row] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = (byte) 0x60;
                raw[row + 2 + x * 3] = (byte) 0x70;
                raw[row + 3 + x * 3] = (byte) 0x90;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zlib = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            zlib.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        byte[] ihdr = new byte[13];
        writeIntBE(ihdr, 0, width);
        writeIntBE(ihdr, 4, height);
        ihdr[8] = 8;  // bit depth
        ihdr[9] = 2;  // colour type RGB
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.writeBytes("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1));
        pngChunk(png, "IHDR", ihdr);
        pngChunk(png, "IDAT", zlib.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] length = new byte[4];
        writeIntBE(length, 0, data.length);
        png.writeBytes(length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        png.writeBytes(name);
        png.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        byte[] sum = new byte[4];
        writeIntBE(sum, 0, (int) crc.getValue());
        png.writeBytes(sum);
    }

    // ---- helpers --------------------------------------------------------------------------

    static String md5Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : PhoneCrypt.key(text)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static void writeInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }

    static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
                | (bytes[offset + 3] & 0xff) << 24;
    }

    static void writeIntBE(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }
}
