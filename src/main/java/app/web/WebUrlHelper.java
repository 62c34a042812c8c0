package app.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import app.network.ApiClient;
import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.BaseBean;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Static holder of the stream settings (loaded by CApplication from "cp_config"), the web page
 * URLs, the device uuid and the selection helpers for lists of beans.
 */
public final class WebUrlHelper {

    /** Play the phone's audio. Saved as "global_audio_support". */
    public static boolean audioSupport = true;
    /** Send the microphone. Saved as "global_mic_support" by setMicSupport. */
    public static boolean micSupport = false;
    /** Follow the phone's orientation. Saved as "global_orientation_support". */
    public static boolean orientationSupport = true;
    /** Type through the phone's own input method. Saved as "ime input". */
    public static boolean imeInput = true;
    /** Send input to the synced phones too. Saved as "global_multi_sync". */
    public static boolean multiSync = true;

    private WebUrlHelper() {
    }

    /**
     * Stores the mic flag in memory and in "cp_config", where CApplication reads it at start.
     */
    public static void setMicSupport(boolean enabled) {
        micSupport = enabled;
        TelriBexUtils.saveBoolean(CApplication.appContext, "global_mic_support", enabled);
    }

    /**
     * The web pages sit on the host that matches the "base url index" the API uses: index 1 picks
     * the first host, any other index the second; a base URL setting (ApiClient.resolveBaseUrl)
     * replaces both. path starts with "/".
     */
    public static String buildUrl(Context context, String path) {
        String host = ApiClient.resolveBaseUrl(TelriBexUtils.getSavedInt(context, 1, "base url index") == 1
                ? "https://www.vendor.example/" : "https://www2.vendor.example/");
        return host + path.substring(1);
    }

    /**
     * A uuid kept in "cp_config". The first call derives it from ANDROID_ID, so it stays the same
     * after the data is cleared; without an ANDROID_ID it is random.
     */
    public static String getDeviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cp_config", 0);
        String uuid = prefs.getString("device uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            prefs.edit().putString("device uuid", uuid).apply();
        }
        return uuid;
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlankText(String text) {
        return text == null || text.trim().isEmpty();
    }

    // The lists below hold beans that extend BaseBean; a null list counts as empty.

    /** True when the list is not empty and every item is selected. */
    public static boolean isAllSelected(List<?> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Object item : list) {
            if (!((BaseBean) item).isSelected()) {
                return false;
            }
        }
        return true;
    }

    /** True when at least one item is selected. */
    public static boolean hasSelected(List<?> list) {
        return countSelected(list) > 0;
    }

    public static int countSelected(List<?> list) {
        int count = 0;
        if (list != null) {
            for (Object item : list) {
                if (((BaseBean) item).isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    public static void selectAll(List<?> list) {
        setAllSelected(list, true);
    }

    public static void clearSelection(List<?> list) {
        setAllSelected(list, false);
    }

    private static void setAllSelected(List<?> list, boolean selected) {
        if (list == null) {
            return;
        }
        for (Object item : list) {
            ((BaseBean) item).setSelected(selected);
        }
    }
}
