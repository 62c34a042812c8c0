package app.listener;

/**
 * Called when the user confirms a tips or agreement dialog.
 */
public interface ConfirmListener {
    void onConfirm();
}
