package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.view.View;

import app.dialog.BaseAlertDialog;

public abstract class SubAccountDeleteDialog extends BaseAlertDialog {

    protected SubAccountDeleteDialog(Context context) {
        super(context);
    }

    /**
     * The confirm and cancel buttons (sub_sure, sub_cancel) as the binding wires them; a subclass
     * says what each does.
     */
    public abstract void onViewClicked(View view);
}
