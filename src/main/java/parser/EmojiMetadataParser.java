package parser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads an ID-value pair from the APK Signing Block of an installed package file. The block sits
 * just before the ZIP central directory and ends with the magic "APK Sig Block 42"; each pair is a
 * 64-bit length, a 32-bit id and the value.
 */
public final class EmojiMetadataParser {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private EmojiMetadataParser() {
    }

    /**
     * The value stored under id, as UTF-8 text. Null when the file cannot be read, has no signing
     * block, or the block holds no pair with this id.
     */
    public static String readValue(File apk, int id) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            if (centralDirOffset < 0) {
                return null;
            }
            byte[] value = findPair(file, centralDirOffset, id);
            return value == null ? null : new String(value, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The End of Central Directory record is the last thing in the file, followed only by its
     * comment (at most 65535 bytes); it gives the central directory's offset.
     */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int searchSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        byte[] tail = new byte[searchSize];
        file.seek(fileSize - searchSize);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int pos = searchSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (buffer.getInt(pos) != EOCD_SIGNATURE) {
                continue;
            }
            int commentLength = buffer.getShort(pos + 20) & 0xffff;
            // The record counts only when its comment reaches exactly to the end of the file.
            if (pos + EOCD_MIN_SIZE + commentLength != searchSize) {
                continue;
            }
            return buffer.getInt(pos + 16) & 0xffffffffL;
        }
        return -1;
    }

    private static byte[] findPair(RandomAccessFile file, long centralDirOffset, int id) throws IOException {
        // Footer: the block size (8 bytes) and the 16-byte magic.
        if (centralDirOffset < 32) {
            return null;
        }
        byte[] footerBytes = new byte[24];
        file.seek(centralDirOffset - 24);
        file.readFully(footerBytes);
        ByteBuffer footer = ByteBuffer.wrap(footerBytes).order(ByteOrder.LITTLE_ENDIAN);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            return null;
        }
        long blockSize = footer.getLong(0);
        // The size counts everything after the leading size field, so the whole block is
        // blockSize + 8 bytes.
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockSize + 8 > centralDirOffset) {
            return null;
        }
        long blockStart = centralDirOffset - blockSize - 8;
        byte[] blockBytes = new byte[(int) (blockSize + 8)];
        file.seek(blockStart);
        file.readFully(blockBytes);
        ByteBuffer block = ByteBuffer.wrap(blockBytes).order(ByteOrder.LITTLE_ENDIAN);
        if (block.getLong(0) != blockSize) {
            return null;
        }
        // The pairs lie between the leading size field and the footer.
        int pos = 8;
        int pairsEnd = blockBytes.length - 24;
        while (pos + 12 <= pairsEnd) {
            long pairLength = block.getLong(pos);
            if (pairLength < 4 || pairLength > pairsEnd - pos - 8) {
                return null;
            }
            int pairId = block.getInt(pos + 8);
            if (pairId == id) {
                byte[] value = new byte[(int) pairLength - 4];
                block.position(pos + 12);
                block.get(value);
                return value;
            }
            pos += 8 + (int) pairLength;
        }
        return null;
    }
}
