package app.popup;

/**
 * Receives the choice made in ResizeModeDropdown's aspect list (mode 0): the stream shown at its
 * own aspect (client aspect mode 0), stretched (1) or filling the screen (2).
 */
public interface ResetPwdTextWatcher {
    void onAspectOriginal();

    void onAspectStretch();

    void onAspectFill();
}
