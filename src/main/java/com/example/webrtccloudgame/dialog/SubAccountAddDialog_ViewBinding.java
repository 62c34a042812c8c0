/*
 * Connects a SubAccountAddDialog to its layout. The constructor fills the dialog's eight view
 * fields from required views and attaches a SubAccountAddClickListener, with index 0 to the add
 * button and 1 to the cancel button. unbind clears those fields and detaches both listeners, and
 * may run only once; a second call throws.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;
import com.zalverio.telribex.view.UsernameEdiText;

import app.dialog.SubAccountAddClickListener;

public class SubAccountAddDialog_ViewBinding implements Unbinder {
    public SubAccountAddDialog target;

    /**
     * The two button views have no field in the dialog and are kept here only so unbind can detach
     * their listeners.
     */
    public View viewAddMb;

    public View viewCancel;

    public SubAccountAddDialog_ViewBinding(SubAccountAddDialog target, View source) {
        this.target = target;

        View view;
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        target.usernameEdiText = Utils.findRequiredViewAsType(source, R.id.sub_username_uet, "field 'usernameEdiText'", UsernameEdiText.class);
        target.pwd1 = Utils.findRequiredViewAsType(source, R.id.sub_pwd_pet, "field 'pwd1'", PwdEdiText.class);
        target.pwd2 = Utils.findRequiredViewAsType(source, R.id.sub_pwd_ensure_pet, "field 'pwd2'", PwdEdiText.class);
        target.rbAllow = Utils.findRequiredViewAsType(source, R.id.rb_allow, "field 'rbAllow'", RadioButton.class);
        // These three are looked up as plain Views with no type cast, so any view type in the
        // layout fits.
        target.tvGroup = Utils.findRequiredView(source, R.id.tv_group_permission, "field 'tvGroup'");
        target.llGroup = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup'");
        target.questionView = Utils.findRequiredView(source, R.id.ll_question, "field 'questionView'");
        view = Utils.findRequiredView(source, R.id.sub_add_mb, "method 'onViewClicked'");
        viewAddMb = view;
        view.setOnClickListener(new SubAccountAddClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new SubAccountAddClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        // Copied to a local before the field is nulled, so the dialog's fields can still be
        // cleared.
        SubAccountAddDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSub = null;
        target.usernameEdiText = null;
        target.pwd1 = null;
        target.pwd2 = null;
        target.rbAllow = null;
        target.tvGroup = null;
        target.llGroup = null;
        target.questionView = null;

        viewAddMb.setOnClickListener(null);
        viewAddMb = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
