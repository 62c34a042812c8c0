package app.popup;

/**
 * Told that the set of selected rows of a selection view changed.
 */
public interface SelectionListener {
    void onSelectionChanged();
}
