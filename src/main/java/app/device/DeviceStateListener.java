package app.device;

/**
 * Told the choice the user made in a sheet or dialog: which action, and the value that goes
 * with it.
 */
public interface DeviceStateListener {
    void onSelected(int action, Object value);
}
