package com.example.webrtccloudgame.ui;

import android.content.Context;

import app.dialog.BaseDialog;

/**
 * Abstract, so only subclasses are created; BaseDialog receives the context they give.
 */
public abstract class BindPhoneDialog extends BaseDialog {

    protected BindPhoneDialog(Context context) {
        super(context);
    }
}
