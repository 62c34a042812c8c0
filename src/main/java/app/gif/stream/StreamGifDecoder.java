package app.gif.stream;

import android.util.Log;

import c3.j_2;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import e3.y_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decodes a GIF from an InputStream by buffering it fully and passing the bytes to bufferDecoder.
 */
public final class StreamGifDecoder implements j_2 {
    public final ArrayList parsers;
    public final a_2 bufferDecoder;
    public final k4.e_2 arrayPool;

    public StreamGifDecoder(ArrayList parsers, a_2 bufferDecoder, k4.e_2 arrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.arrayPool = arrayPool;
    }

    // Reads the whole stream into memory and decodes the bytes; returns null if reading fails.
    @Override
    public final y_2 a(Object source, int width, int height, c3.h_2 options) {
        InputStream inputStream = (InputStream) source;
        byte[] data;
        // 16384 is only the starting capacity; the stream grows to fit the whole input.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        // A read failure yields null, not an exception, so callers must handle a null resource.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return this.bufferDecoder.a(byteBuffer, width, height, options);
    }

    @Override
    public final boolean b(Object source, c3.h_2 options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // The option check runs first, so the stream is not read at all when that option is set.
        return !((Boolean) options.c(h_2.b)).booleanValue() && j2.b_2.u(inputStream, this.parsers, this.arrayPool) == ImageType.GIF;
    }
}
