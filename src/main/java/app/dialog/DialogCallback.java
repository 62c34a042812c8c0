/*
 * Pair of callbacks that a dialog's owner implements to learn which of the two buttons was
 * pressed.
 */
package app.dialog;

public interface DialogCallback {

    /**
     * 确定按钮回调
     */
    void confirm();

    /**
     * 取消按钮回调
     */
    void cancel();
}
