package com.example.webrtccloudgame.dialog;

import listener.AuthView;

import app.dialog.BaseBottomSheetDialog;

/**
 * Abstract bottom sheet that also takes auth callbacks; the base class gets null.
 */
public abstract class HomeGroupSwitchBsDialog extends BaseBottomSheetDialog implements AuthView {
    protected HomeGroupSwitchBsDialog() {
        super(null);
    }
}
