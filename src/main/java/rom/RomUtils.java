package rom;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells phone-maker systems (MIUI, Flyme, ...) apart by the system properties only they set.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * True when any of the three system properties has a value. Properties that cannot be read
     * count as unset.
     */
    public static boolean hasAnyProperty(String first, String second, String third) {
        return !TextUtils.isEmpty(getProperty(first))
                || !TextUtils.isEmpty(getProperty(second))
                || !TextUtils.isEmpty(getProperty(third));
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is called by reflection; it answers
     * "" for a property that is not set.
     */
    private static String getProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
