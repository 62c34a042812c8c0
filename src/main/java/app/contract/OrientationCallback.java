package app.contract;

/**
 * Told the orientation a cloud phone reported (the reply to SyncManager.requestOrientation).
 */
public interface OrientationCallback {
    void onOrientationLoaded(String orientation);
}
