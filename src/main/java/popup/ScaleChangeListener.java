package popup;

/**
 * Listener type that HomeCardLinerLayout.setOnScaleChangeListener takes. The layout keeps no
 * listener and calls nothing on it, so the type declares no methods.
 */
public interface ScaleChangeListener {
}
