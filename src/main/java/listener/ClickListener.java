package listener;

/**
 * Told that the stream screen's floating button was tapped, so the function panel opens.
 */
public interface ClickListener {
    void showFunctionPanel();
}
