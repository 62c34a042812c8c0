package app.stream3;

/**
 * The 12-byte little-endian header in front of every stream datagram:
 * 0 type (u8), 1 flags (u8: FLAG_KEY key frame, FLAG_LAST last fragment of the frame),
 * 2 fragmentIndex (u16), 4 timestamp (u32, the frame sequence number; video and audio count
 * apart), 8 pts (u32, milliseconds since the stream started). At most MAX_PAYLOAD bytes follow.
 */
public final class PacketHeader {
    public static final int SIZE = 12;
    public static final int MAX_PAYLOAD = 1200;

    /** Client to phone: login with the md5 hex of the access token. */
    public static final int TYPE_HELLO = 1;
    /** Phone to client: ints status (0 accepted), width, height, fps, sample rate, channels. */
    public static final int TYPE_HELLO_ACK = 2;
    /** Phone to client: fragments of one H.264 access unit (Annex-B) per timestamp. */
    public static final int TYPE_VIDEO = 3;
    /** Phone to client: fragments of one block of 16-bit PCM per timestamp. */
    public static final int TYPE_AUDIO = 4;
    /** Client to phone: asks for an IDR frame with SPS and PPS. */
    public static final int TYPE_KEYFRAME = 5;
    /** Client to phone: int quality level. */
    public static final int TYPE_MODE = 6;
    /** Client to phone, echoed as TYPE_PONG. */
    public static final int TYPE_PING = 7;
    public static final int TYPE_PONG = 8;
    /** Client to phone: encoded microphone audio. */
    public static final int TYPE_MIC = 9;
    /** Client to phone: the client leaves. */
    public static final int TYPE_BYE = 10;

    public static final int FLAG_KEY = 1;
    public static final int FLAG_LAST = 2;

    public int type;
    public int flags;
    public int fragmentIndex;
    public long timestamp;
    public long pts;

    public PacketHeader() {
    }

    public PacketHeader(int type, int flags, int fragmentIndex, long timestamp, long pts) {
        this.type = type;
        this.flags = flags;
        this.fragmentIndex = fragmentIndex;
        this.timestamp = timestamp;
        this.pts = pts;
    }

    /** Null when the datagram is shorter than a header. */
    public static PacketHeader parse(byte[] data, int length) {
        if (data == null || length < SIZE) {
            return null;
        }
        PacketHeader header = new PacketHeader();
        header.type = data[0] & 0xff;
        header.flags = data[1] & 0xff;
        header.fragmentIndex = (data[2] & 0xff) | (data[3] & 0xff) << 8;
        header.timestamp = readInt(data, 4) & 0xffffffffL;
        header.pts = readInt(data, 8) & 0xffffffffL;
        return header;
    }

    /** Header followed by length bytes of payload from offset. */
    public final byte[] toBytes(byte[] payload, int offset, int length) {
        byte[] out = new byte[SIZE + length];
        out[0] = (byte) type;
        out[1] = (byte) flags;
        out[2] = (byte) fragmentIndex;
        out[3] = (byte) (fragmentIndex >>> 8);
        writeInt(out, 4, (int) timestamp);
        writeInt(out, 8, (int) pts);
        if (length > 0) {
            System.arraycopy(payload, offset, out, SIZE, length);
        }
        return out;
    }

    public final boolean isLast() {
        return (flags & FLAG_LAST) != 0;
    }

    public final boolean isKey() {
        return (flags & FLAG_KEY) != 0;
    }

    public static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
                | (bytes[offset + 3] & 0xff) << 24;
    }

    public static void writeInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }
}
