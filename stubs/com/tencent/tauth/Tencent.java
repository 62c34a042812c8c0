// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves.
// This build has no QQ to sign in with: QQ counts as not installed, and a login ends at once
// as cancelled, so the app never receives a token from here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    /**
     * Starts a QQ sign-in for the given scope. Without QQ the listener is told the user
     * cancelled, and -1 says no login was started.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return -1;
    }

    /** Stores the token of a finished sign-in. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Passes an activity result that QQ returned to the listener. No QQ screen is ever started
     * here, so there is no result to pass on: false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Reads a QQ login answer out of the result intent; none can arrive here: false. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
