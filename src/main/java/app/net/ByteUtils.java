/*
 * Packs and unpacks ints and longs as little-endian bytes, with index 0 holding the least
 * significant byte, so toBytes or writeInt and readInt round-trip the same value.
 */
package app.net;

import java.nio.ByteBuffer;

public abstract class ByteUtils {
    static {
        ByteBuffer.allocate(8);
    }

    public static int readInt(byte[] bytes) {
        // Each byte is masked with 255 to drop sign extension; for example {1,0,0,0} gives 1 and
        // {-1,0,0,0} gives 255.
        return ((((((bytes[3] & 255) << 8) | (bytes[2] & 255)) << 8) | (bytes[1] & 255)) << 8) | (bytes[0] & 255);
    }

    public static long readLong(byte[] bytes) {
        // At most eight bytes are read; a shorter array leaves the high bytes zero.
        int min = Math.min(bytes.length, 8);
        long result = 0;
        for (int i = 0; i < min; i++) {
            result |= (((long) bytes[i]) & 255) << (i * 8);
        }
        return result;
    }

    public static byte[] toBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value >>> 24);
        bytes[2] = (byte) (value >>> 16);
        bytes[1] = (byte) (value >>> 8);
        bytes[0] = (byte) value;
        return bytes;
    }

    public static void writeInt(int value, int offset, byte[] bytes) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }
}
