package app.popup;

/**
 * The listener type OverScrollView.setLoadingData takes. The view keeps no such listener and calls
 * nothing on it, so the type declares no methods.
 */
public interface DeleteClickListener {
}
