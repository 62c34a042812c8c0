package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.widget.CompoundButton;

import app.dialog.BaseBottomSheetDialog;

/**
 * Abstract bottom sheet that listens for checked-state changes; the base class gets the given
 * context.
 */
public abstract class ScriptConfigDialog extends BaseBottomSheetDialog implements CompoundButton.OnCheckedChangeListener {
    protected ScriptConfigDialog(Context context) {
        super(context);
    }
}
