package color;

import android.graphics.Color;

/**
 * Colour helpers for the night variants of the server-sent UI colours.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Scales red, green and blue by ratio and keeps alpha: a ratio below 1 darkens the colour.
     */
    public static int adjustBrightness(int color, float ratio) {
        int red = clampChannel(Math.round(Color.red(color) * ratio));
        int green = clampChannel(Math.round(Color.green(color) * ratio));
        int blue = clampChannel(Math.round(Color.blue(color) * ratio));
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /** Limits a colour channel to 0..255. */
    public static int clampChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
