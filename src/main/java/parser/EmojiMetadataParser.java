package parser;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.function.LongConsumer;

import app.upload.UploadException;
import app.upload.UploadInfo;
import app.upload.UploadSession;
import app.upload.UploadSource;

/**
 * Reads an ID-value pair from the APK Signing Block of an installed package file. The block sits
 * just before the ZIP central directory and ends with the magic "APK Sig Block 42"; each pair is a
 * 64-bit length, a 32-bit id and the value. It also holds the steps of a file upload that
 * ConnectionTask runs: measure and digest the source, skip what the phone holds, stream the rest.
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

    // ---- upload streaming (ConnectionTask) ----------------------------------------------------

    /**
     * Reads the whole source once for its byte count and MD5 digest (32 lowercase hex digits, as
     * app.util.FileDigest gives for a file path). The stream is tracked by the session, so a cancel
     * ends the read.
     */
    public static UploadInfo inspect(UploadSource source, UploadSession session) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream stream = source.openStream();
        session.track(stream);
        long size = 0L;
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                session.checkCancelled();
                md5.update(buffer, 0, read);
                size += read;
            }
        } finally {
            session.closeQuietly(stream);
        }
        byte[] digest = md5.digest();
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return new UploadInfo(size, hex.toString());
    }

    /**
     * Moves the stream past the offset the phone already holds. A source shorter than the offset
     * throws EOFException.
     */
    public static void skip(InputStream stream, long offset, UploadSession session) throws IOException {
        long remaining = offset;
        byte[] buffer = null;
        while (remaining > 0) {
            session.checkCancelled();
            long skipped = stream.skip(remaining);
            if (skipped <= 0) {
                // skip may return 0 without being at the end; a read tells.
                if (buffer == null) {
                    buffer = new byte[8192];
                }
                int read = stream.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (read == -1) {
                    throw new EOFException("source ends before offset " + offset);
                }
                skipped = read;
            }
            remaining -= skipped;
        }
    }

    /**
     * Sends the source from offset up to size bytes in all, raw. After each chunk the listener gets
     * the count of bytes the phone holds so far (offset included). A failing or short source throws
     * UploadException; a failing socket throws its IOException.
     */
    public static void transfer(InputStream in, OutputStream out, long size, long offset, UploadSession session,
                                LongConsumer listener) throws IOException {
        byte[] buffer = new byte[16384];
        long sent = offset;
        while (sent < size) {
            session.checkCancelled();
            int read;
            try {
                read = in.read(buffer, 0, (int) Math.min(buffer.length, size - sent));
            } catch (IOException e) {
                if (session.cancelled) {
                    throw e;
                }
                throw new UploadException("reading the source failed", e);
            }
            if (read == -1) {
                throw new UploadException("source ended after " + sent + " of " + size + " bytes");
            }
            out.write(buffer, 0, read);
            sent += read;
            listener.accept(sent);
        }
        out.flush();
    }
}
