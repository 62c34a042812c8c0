package permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.telribex.PermissionCallback;
import app.telribex.PermissionHelper;

/**
 * The permission step of a web page's file chooser, on top of PermissionHelper: asks for storage
 * with request code 101 and reports to the page's screen through WebChooserCallback.
 */
public final class WebPermissionHelper {
    /** The request code of the file chooser's storage permission. */
    public static final int CHOOSER_REQUEST = 101;

    private final PermissionHelper helper = new PermissionHelper();

    /**
     * Storage is asked for only below API 33; from API 33 on the content picker needs no
     * permission (and READ_EXTERNAL_STORAGE is never granted), so the chooser opens at once.
     */
    public void requestChooser(Activity activity, final WebChooserCallback callback) {
        String[] permissions = Build.VERSION.SDK_INT >= 33 ? new String[0] : PermissionHelper.storagePermissions;
        helper.requestPermissions(activity, permissions, CHOOSER_REQUEST, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                callback.openFileChooser(requestCode);
            }

            @Override
            public void onDenied(int requestCode) {
                callback.showPermissionMessage(requestCode);
            }
        });
    }

    /** Passes the activity's permission result on to the waiting request. */
    public void handleRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The toast text for a refused request code. */
    public static CharSequence getPermissionMessage(Context context, int requestCode) {
        return PermissionHelper.getDeniedMessage(requestCode);
    }
}
