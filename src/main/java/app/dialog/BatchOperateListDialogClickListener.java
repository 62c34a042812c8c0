package app.dialog;

import android.view.View;

import app.transfer.TaskHub;

/**
 * Mode 0 is the cancel button and any other mode is confirm. Both dismiss the dialog, and
 * confirm then also notifies the dialog's listener.
 */
public final class BatchOperateListDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final BatchOperateListDialog dialog;

    public BatchOperateListDialogClickListener(BatchOperateListDialog batchOperateListDialog, int i) {
        this.mode = i;
        this.dialog = batchOperateListDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                BatchOperateListDialog dialog = this.dialog;
                dialog.dismiss();
                TaskHub listener = dialog.listener;
                // onDestroyView clears the dialog's listener, so a confirm after that only dismisses.
                if (listener != null)
                    listener.requireDeviceSelected("");
                return;
        }
    }
}
