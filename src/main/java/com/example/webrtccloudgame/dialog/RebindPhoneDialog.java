package com.example.webrtccloudgame.dialog;

import android.content.Context;

import app.dialog.BaseAlertDialog;

/**
 * Abstract alert dialog; its constructor passes the given context to the base class.
 */
public abstract class RebindPhoneDialog extends BaseAlertDialog {
    protected RebindPhoneDialog(Context context) {
        super(context);
    }
}
