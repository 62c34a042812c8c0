/*
 * Attaches a SubAccountDeleteDialogClickListener with index 0 to the sure button and with index 1
 * to the cancel button; the dialog has no bound fields. unbind only drops the target reference and
 * throws if called twice.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import dialog.SubAccountDeleteDialogClickListener;

public class SubAccountDeleteDialog_ViewBinding implements Unbinder {

    public SubAccountDeleteDialog target;

    public SubAccountDeleteDialog_ViewBinding(SubAccountDeleteDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when either id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.sub_sure, "method 'onViewClicked'");
        view.setOnClickListener(new SubAccountDeleteDialogClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new SubAccountDeleteDialogClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
