/*
 * Three placement callbacks that ResizeModeClickListener calls for rows 0, 1 and any other.
 */
package app.popup;

public interface ResizeModeListener {
    void onLeftToRight();

    void onRightToLeft();

    void onHide();
}
