package com.example.webrtccloudgame.dialog;

import app.dialog.BaseAlertDialog;

/**
 * Abstract alert dialog; its constructor passes null to the base class.
 */
public abstract class RebindPhoneDialog extends BaseAlertDialog {
    protected RebindPhoneDialog() {
        super(null);
    }
}
