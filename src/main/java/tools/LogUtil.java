package tools;

import android.content.Context;
import android.util.Log;

/**
 * Small view and log helpers shared by custom views.
 */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
