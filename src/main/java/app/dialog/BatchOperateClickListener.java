package app.dialog;

import android.view.View;

import app.transfer.TaskHub;

/**
 * Both buttons dismiss the dialog. Only a nonzero type also notifies resultCallback, passing an
 * empty string, and only when one is set.
 */
public final class BatchOperateClickListener implements View.OnClickListener {

    public final BatchOperateDialog batchOperateDialog;
    public final int type;

    public BatchOperateClickListener(final BatchOperateDialog batchOperateDialog, int type) {
        this.type = type;
        this.batchOperateDialog = batchOperateDialog;
    }

    @Override
    public final void onClick(View view) {
        final BatchOperateDialog dialog = this.batchOperateDialog;

        int i = this.type;
        if (i == 0) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            TaskHub callback = dialog.resultCallback;
            if (callback != null) {
                callback.requireDeviceSelected("");
            }
        }
    }
}
