/*
 * Glide resource transformation that, in mode 0, passes a resource through unchanged; otherwise it
 * turns a GifDrawable into a BytesResource of its buffer's bytes. It shares the buffer's backing
 * array when possible and copies the bytes otherwise.
 */
package app.transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.array.ArraySlice;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferTransform implements Transformation2 {
    /**
     * Mode 0 instance that returns every resource as given.
     */
    public static final ByteBufferTransform IDENTITY = new ByteBufferTransform(0);
    public final int mode;

    public ByteBufferTransform(int i) {
        this.mode = i;
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        switch (this.mode) {
            case 0:
                return resource;
            default:
                // Any non-zero mode assumes a GifDrawable. Any other resource throws
                // ClassCastException.
                ByteBuffer asReadOnlyBuffer = ((GifDrawable) resource.get()).getBuffer();
                ArraySlice slice;
                // The backing array is used only when the buffer is writable and array-backed,
                // starts at array offset 0, and has a limit equal to the array length. For
                // example, a 1000-byte array with limit 1000 is shared, while with limit 800 it is
                // copied.
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    slice = new ArraySlice();
                    slice.data = asReadOnlyBuffer.array();
                    slice.offset = asReadOnlyBuffer.arrayOffset();
                    slice.limit = asReadOnlyBuffer.limit();
                } else {
                    slice = null;
                }
                byte[] array = (slice == null || slice.offset != 0 || ((byte[]) slice.data).length != slice.limit) ? null : asReadOnlyBuffer.array();
                if (array == null) {
                    // Copying through a read-only duplicate, from position 0 to the limit, leaves
                    // the GIF buffer's own position unchanged.
                    ByteBuffer copyBuffer = asReadOnlyBuffer.asReadOnlyBuffer();
                    array = new byte[copyBuffer.limit()];
                    ((Buffer) copyBuffer).position(0);
                    copyBuffer.get(array);
                }
                return new BytesResource(array);
        }
    }
}
