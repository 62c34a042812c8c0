package app.popup;

/**
 * Told which tag of a ProductTagView the user picked.
 */
public interface TagChangeListener {
    void selectProduct(int position);
}
