/*
 * Binds the dialog's number field and submit button and routes submit taps through a
 * DialogClickDispatcher tagged 9. unbind clears both fields and the listener, and it throws
 * IllegalStateException on a second call.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class MallBuyNumbersDialog_ViewBinding implements Unbinder {
    public MallBuyNumbersDialog target;
    public View submitView;

    public MallBuyNumbersDialog_ViewBinding(MallBuyNumbersDialog mallBuyNumbersDialog, View view) {
        this.target = mallBuyNumbersDialog;
        mallBuyNumbersDialog.textInputLayout = Utils.findRequiredViewAsType(view, R.id.textField, "field 'textInputLayout'", EditText.class);
        // The submit view is found once, cast to TextView for applyBtn, and kept untyped in
        // submitView so unbind can remove its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.submit_sure, "field 'applyBtn' and method 'onViewClicked'");
        mallBuyNumbersDialog.applyBtn = Utils.castView(findRequiredView, R.id.submit_sure, "field 'applyBtn'", TextView.class);
        this.submitView = findRequiredView;
        findRequiredView.setOnClickListener(new DialogClickDispatcher(mallBuyNumbersDialog, 9));
    }

    @Override
    public final void unbind() {
        MallBuyNumbersDialog mallBuyNumbersDialog = this.target;
        // target is nulled first, so a repeated unbind reaches the exception.
        if (mallBuyNumbersDialog != null) {
            this.target = null;
            mallBuyNumbersDialog.textInputLayout = null;
            mallBuyNumbersDialog.applyBtn = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
