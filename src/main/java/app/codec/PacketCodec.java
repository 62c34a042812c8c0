package app.codec;

import android.content.Context;

/**
 * Reads a string resource through the given context, so the text follows that context's locale.
 */
public final class PacketCodec {

    private PacketCodec() {
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
