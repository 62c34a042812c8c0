package listener;

/**
 * Told that the user acted on a row of a list: which action, on which row, with the row's item.
 */
public interface MessageBoxCallback {
    void onMessageBoxAction(int action, int position, Object item);
}
