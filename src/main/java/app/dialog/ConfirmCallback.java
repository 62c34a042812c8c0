/*
 * Callback with separate confirm and cancel outcomes, called by DialogButtonListener.
 */
package app.dialog;

public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
