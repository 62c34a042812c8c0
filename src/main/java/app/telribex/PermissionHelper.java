package app.telribex;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission requests. The callback is kept by request code until the activity passes
 * the result to onRequestPermissionsResult of any helper, so a helper made only to send a request
 * needs no reference kept.
 */
public final class PermissionHelper {

    public static final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] cameraStoragePermissions = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** POST_NOTIFICATIONS exists from API 33; before that notifications need no permission. */
    public static final String[] notificationPermissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.POST_NOTIFICATIONS} : new String[0];

    /** Waiting callbacks by request code. A second request with the same code replaces the first. */
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();

    /**
     * Answers at once with onGranted when nothing is missing; otherwise asks for the missing
     * permissions only.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(requestCode);
            }
            return;
        }
        synchronized (pending) {
            pending.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * An empty result (the request was cancelled) counts as refused. A code with no waiting
     * callback is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (pending) {
            callback = pending.get(requestCode);
            pending.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onGranted(requestCode);
        } else {
            callback.onDenied(requestCode);
        }
    }

    /**
     * The toast text for a refused request: 100 asks for the microphone, 102 for the camera and
     * storage, 101, 103 and 105 for storage.
     */
    public static CharSequence getDeniedMessage(int requestCode) {
        switch (requestCode) {
            case 100:
                return "Microphone permission denied";
            case 102:
                return "Camera or storage permission denied";
            case 101:
            case 103:
            case 105:
                return "Storage permission denied";
            default:
                return "Permission denied";
        }
    }
}
