package app.contract;

/**
 * Told whether a cloud phone shows its own input field (the show-input property), so the stream
 * screen shows or hides the local one.
 */
public interface ActionCallback {
    void onEnabled();

    void onDisabled();
}
