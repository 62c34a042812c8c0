/*
 * Answers a dialog about the unknown-app-sources setting: cancel closes the main activity, and
 * confirm opens the system settings screen for this package.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import app.base.BaseActivity;
import app.dialog.DialogCallback;

import com.example.webrtccloudgame.ui.MainActivity;

public final class MainPermissionCallback implements DialogCallback {
    public final MainActivity mainActivity;

    public MainPermissionCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void cancel() {
        mainActivity.activity.finish();
    }

    @Override
    public void confirm() {
        BaseActivity base = this.mainActivity;
        // The package URI points the settings screen at this app, and the result comes back to the
        // activity with request code 1002.
        Uri uri = Uri.parse("package:" + base.activity.getPackageName());
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri);
        base.activity.startActivityForResult(intent, 1002);
    }
}
