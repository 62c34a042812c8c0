package app.picker;

import app.dialog.ConfirmCallback;

/**
 * The two rows of the upload sheet (ControlOrUploadSheet mode 1) as a page handles them: pick a
 * file to send, or choose an installed app to send. The sheet reports its rows through
 * ConfirmCallback, the APK row as onConfirm and the file row as onCancel.
 */
public interface PickListener extends ConfirmCallback {
    void onPickFile();

    void onUploadApp();

    @Override
    default void onConfirm() {
        onUploadApp();
    }

    @Override
    default void onCancel() {
        onPickFile();
    }
}
