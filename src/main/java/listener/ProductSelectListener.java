package listener;

/**
 * Told which product (or product option) the user picked, with its position.
 */
public interface ProductSelectListener {
    void onProductSelected(int position, Object item);
}
