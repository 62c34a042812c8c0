package com.example.webrtccloudgame.dialog;

import android.widget.CompoundButton;

import app.dialog.BaseBottomSheetDialog;

/**
 * Abstract bottom sheet that listens for checked-state changes; the base class gets null.
 */
public abstract class ScriptConfigDialog extends BaseBottomSheetDialog implements CompoundButton.OnCheckedChangeListener {
    protected ScriptConfigDialog() {
        super(null);
    }
}
