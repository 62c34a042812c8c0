package v4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent with a first sign-in (SMS or third-party). Each value is an empty
 * string when the device does not give it out, so the request field is still present.
 */
public final class DeviceInfo2 {

    private DeviceInfo2() {
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The advertising id (OAID) is handed out by the phone maker's identifier service, which this
     * app does not connect to; the field is sent empty.
     */
    public static String getOaid(Context context) {
        return "";
    }

    /**
     * The IMEI needs the phone-state permission and, from Android 10 on, a privileged app; without
     * them the system refuses and the field is sent empty.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephony.getImei() : telephony.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
