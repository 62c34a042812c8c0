package app.dialog;

import android.app.Dialog;

/**
 * Keeps the progress dialog shown while the network is away, so it can be closed later from
 * another place.
 */
public final class ProgressDialogHolder {
    public final Dialog dialog;

    public ProgressDialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
