package app.popup;

/**
 * Told that a view's visibility changed.
 */
public interface VisibilityListener {
    void onVisibilityChanged();
}
