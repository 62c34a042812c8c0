package app.listener;

/**
 * Told which item of a list or popup the user picked, with its position.
 */
public interface ItemActionListener {
    void onActionResult(int position, Object item);
}
