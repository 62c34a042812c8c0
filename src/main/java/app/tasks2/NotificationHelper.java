/*
 * Static wrappers for API 26 platform calls: a 50 ms one-shot vibration at default amplitude,
 * setting a notification channel, and starting a foreground service.
 */
package app.tasks2;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.VibrationEffect;

public abstract class NotificationHelper {
    public static VibrationEffect oneShotVibration() {
        return VibrationEffect.createOneShot(50L, -1);
    }

    public static void doNothing() {
    }

    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
