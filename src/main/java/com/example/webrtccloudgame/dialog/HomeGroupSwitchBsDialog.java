package com.example.webrtccloudgame.dialog;

import android.content.Context;

import listener.AuthView;

import app.dialog.BaseBottomSheetDialog;

/**
 * Abstract bottom sheet that also takes auth callbacks; the base class gets the given context.
 */
public abstract class HomeGroupSwitchBsDialog extends BaseBottomSheetDialog implements AuthView {
    protected HomeGroupSwitchBsDialog(Context context) {
        super(context);
    }
}
