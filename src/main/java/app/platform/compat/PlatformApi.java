/*
 * Static wrappers over Android platform calls: building notification channels and builders,
 * setting or clearing notification builder options, choosing bitmap decode color spaces, and
 * writing a configuration's color mode. Each method makes one platform call, and where that call
 * returns the builder, the method returns it so calls can be chained.
 */
package app.platform.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class PlatformApi {
    /**
     * Importance 2 is NotificationManager.IMPORTANCE_LOW, and the id and visible name are fixed,
     * so every call describes the same channel.
     */
    public static NotificationChannel createUploadChannel() {
        return new NotificationChannel("upload channel", "upload", 2);
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH, and the caller supplies the channel id
     * and name.
     */
    public static NotificationChannel createNotificationChannel(String str, CharSequence charSequence) {
        return new NotificationChannel(str, charSequence, 4);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    /**
     * Badge icon type 0 is Notification.BADGE_ICON_NONE.
     */
    public static Notification.Builder setBadgeIconNone(Notification.Builder builder) {
        return builder.setBadgeIconType(0);
    }

    public static Notification.Builder resetTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    /**
     * Behavior 0 is Notification.GROUP_ALERT_ALL, and unlike the other builder helpers this one
     * returns nothing.
     */
    public static void setGroupAlertAll(Notification.Builder builder) {
        builder.setGroupAlertBehavior(0);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
