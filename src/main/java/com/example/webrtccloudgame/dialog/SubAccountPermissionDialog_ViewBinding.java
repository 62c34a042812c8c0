/*
 * Connects a SubAccountPermissionDialog to its layout. The constructor fills the two radio buttons
 * and the question view, and attaches a PermissionDialogClickListener with index 0 to the
 * sub_add_mb button and 1 to the cancel button. unbind clears the three fields and both listeners
 * once; a second call throws.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.PermissionDialogClickListener;

public class SubAccountPermissionDialog_ViewBinding implements Unbinder {
    public SubAccountPermissionDialog target;

    /**
     * Kept only so unbind can detach their listeners, because the dialog has no fields for these
     * buttons.
     */
    public View viewAddMb;

    public View viewCancel;

    public SubAccountPermissionDialog_ViewBinding(SubAccountPermissionDialog target, View source) {
        this.target = target;

        View view;
        target.rbAllow = Utils.findRequiredViewAsType(source, R.id.rb_allow, "field 'rbAllow'", RadioButton.class);
        target.rbDeny = Utils.findRequiredViewAsType(source, R.id.rb_deny, "field 'rbDeny'", RadioButton.class);
        target.questionView = Utils.findRequiredView(source, R.id.ll_question, "field 'questionView'");
        view = Utils.findRequiredView(source, R.id.sub_add_mb, "method 'onViewClicked'");
        viewAddMb = view;
        view.setOnClickListener(new PermissionDialogClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new PermissionDialogClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        // Copied to a local before the field is nulled, so the dialog's fields can still be
        // cleared.
        SubAccountPermissionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rbAllow = null;
        target.rbDeny = null;
        target.questionView = null;

        viewAddMb.setOnClickListener(null);
        viewAddMb = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
