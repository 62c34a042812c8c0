package com.example.webrtccloudgame.ui;

import app.dialog.BaseDialog;

/**
 * Abstract, so only subclasses are created; BaseDialog always receives null.
 */
public abstract class BindPhoneDialog extends BaseDialog {

    protected BindPhoneDialog() {
        super(null);
    }
}
