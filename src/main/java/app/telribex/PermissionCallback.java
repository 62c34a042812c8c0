package app.telribex;

/**
 * Result of a PermissionHelper request; requestCode is the code passed to requestPermissions.
 */
public interface PermissionCallback {

    /** Every requested permission is granted. */
    void onGranted(int requestCode);

    /** At least one requested permission is refused. */
    void onDenied(int requestCode);
}
