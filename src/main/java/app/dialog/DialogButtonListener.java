/*
 * Click handler for the two buttons of a ControlOrUploadSheet: a nonzero type calls onConfirm and
 * zero calls onCancel on the ConfirmCallback held in the sheet's payload, and the sheet is
 * dismissed after either call.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final ControlOrUploadSheet controlOrUploadSheet;
    public final int type;

    public DialogButtonListener(final ControlOrUploadSheet controlOrUploadSheet, int type) {
        this.type = type;
        this.controlOrUploadSheet = controlOrUploadSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            final ControlOrUploadSheet sheet = this.controlOrUploadSheet;
            // payload must hold a ConfirmCallback when the button is tapped, or the cast throws.
            ConfirmCallback confirmCallback = (ConfirmCallback) sheet.payload;
            confirmCallback.onConfirm();
            sheet.dismiss();
        } else {
            final ControlOrUploadSheet sheet = this.controlOrUploadSheet;
            ConfirmCallback confirmCallback = (ConfirmCallback) sheet.payload;
            confirmCallback.onCancel();
            sheet.dismiss();
        }
    }
}
