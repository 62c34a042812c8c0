package com.example.webrtccloudgame.dialog;

import app.dialog.BaseAlertDialog;

public abstract class SubAccountDeleteDialog extends BaseAlertDialog {

    protected SubAccountDeleteDialog() {
        super(null);
    }
}
