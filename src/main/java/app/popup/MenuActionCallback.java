/*
 * Three menu actions that MenuActionClickListener calls for click indexes 0, 1 and any other.
 */
package app.popup;

public interface MenuActionCallback {
    void onFirstAction();
    void onSecondAction();
    void onThirdAction();
}
