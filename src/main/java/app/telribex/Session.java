/*
 * Holds the signed-in user's identity, tokens and signaling URL as static state, and tells
 * registered listeners about logout and refresh. applyUserInfo fills the fields from a UserInfo
 * and persists the username and tokens. clear wipes them together with GuestManager's lists, and
 * logout clears and then notifies. isLoggedIn depends only on both tokens being set.
 */
package app.telribex;

import android.text.TextUtils;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.UserInfo;

import java.util.ArrayList;

import webtrc.ss.CryptFactory;

public abstract class Session {
    public static String alias;
    public static String userToken;
    public static String username;
    public static String ramControl;
    public static String phoneNumber;
    public static String accessToken;
    public static UserInfo userInfo;
    public static int boundQq;
    public static int boundWx;
    public static final ArrayList<SessionListener> listeners = new ArrayList<>();
    /**
     * Default signaling base URL; applyUserInfo and clear restore it, and any replacement
     * applyUserInfo sets ends with "/".
     */
    public static String signalUrl = "https://signal.example/sig/";
    public static int isRam = 0;
    public static int maxPayNew = 0;

    public static void applyUserInfo(UserInfo info) {
        ramControl = info.getRamctrl();
        username = info.getUsername();
        alias = info.getAlias();
        info.getIconurl();
        isRam = info.getIsram();
        String phonenumber = info.getPhonenumber();
        phoneNumber = phonenumber;
        // An empty phone number falls back to the email, when the email is non-empty.
        if (TextUtils.isEmpty(phonenumber) && !TextUtils.isEmpty(info.getEmail())) {
            phoneNumber = info.getEmail();
        }
        info.getDebug();
        boundQq = info.getBoundqq();
        boundWx = info.getBoundwx();
        maxPayNew = info.getMaxPayNew();
        String newSignalUrl = info.getSignalUrl();
        // A missing or empty signal URL resets to the default instead of keeping the previous one,
        // and a value without a trailing slash gets one appended.
        if (!TextUtils.isEmpty(newSignalUrl)) {
            if (!newSignalUrl.endsWith("/")) {
                newSignalUrl = newSignalUrl + "/";
            }
            signalUrl = newSignalUrl;
        } else {
            signalUrl = "https://signal.example/sig/";
        }
        String accesstoken = info.getAccesstoken();
        accessToken = accesstoken;
        userToken = info.getUsertoken();
        // The access token also becomes CryptFactory.AES_PWD before the three values are stored
        // encrypted.
        CryptFactory.AES_PWD = accesstoken;
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "username", username);
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "token", userToken);
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "accesstoken", accessToken);
        userInfo = info;
    }

    public static void clear() {
        GuestManager.guests.clear();
        GuestManager.groups.clear();
        GuestManager.ungroupedGuest = null;
        username = null;
        userToken = null;
        alias = null;
        isRam = 0;
        phoneNumber = null;
        CryptFactory.AES_PWD = null;
        accessToken = null;
        userInfo = null;
        boundQq = 0;
        boundWx = 0;
        signalUrl = "https://signal.example/sig/";
    }

    public static boolean isLoggedIn() {
        // Non-null is enough, so empty tokens still count as logged in.
        return userToken != null && accessToken != null;
    }

    public static boolean isRamMode() {
        // Only 1 counts; any other value, including 2, returns false.
        return isRam == 1;
    }

    /**
     * Clears state and stores an empty username and token, then calls onLogout(type) on each
     * non-null listener in registration order.
     */
    public static void logout(int type) {
        clear();
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "username", "");
        TelriBexUtils.saveEncryptedString(CApplication.appContext, "token", "");
        ArrayList<SessionListener> sessionListeners = listeners;
        if (sessionListeners.size() == 0) {
            return;
        }
        for (SessionListener sessionListener : sessionListeners) {
            if (sessionListener != null) {
                sessionListener.onLogout(type);
            }
        }
    }

    /**
     * Calls onRefresh on each non-null listener in registration order.
     */
    public static void notifyRefresh() {
        ArrayList<SessionListener> sessionListeners = listeners;
        if (sessionListeners.size() > 0) {
            for (SessionListener sessionListener : sessionListeners) {
                if (sessionListener != null) {
                    sessionListener.onRefresh();
                }
            }
        }
    }
}
