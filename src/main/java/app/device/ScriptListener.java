package app.device;

/**
 * Told that the user confirmed ending the stream session (from the stream screen's tips dialog).
 */
public interface ScriptListener {
    void onFinishSession();
}
