package app.popup;

public interface FlagListener {
    /**
     * Receives the new state of an on/off flag.
     */
    void onChanged(boolean z);
}
