// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves.
// Error reports are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
