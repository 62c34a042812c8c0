/*
 * Receives the index a user picked; WanModeDropdown wires its row clicks only when one is set.
 */
package app.popup;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
