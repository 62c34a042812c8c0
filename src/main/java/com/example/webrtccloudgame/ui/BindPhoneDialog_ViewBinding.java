/*
 * Unbinder for BindPhoneDialog whose constructor looks up the required phone_number view as a
 * TextInputLayout; unbind throws IllegalStateException on every call.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.zalverio.telribex.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
    public BindPhoneDialog_ViewBinding(BindPhoneDialog target, View source) {
        Utils.findRequiredViewAsType(source,
                R.id.phone_number, "field 'textInputPhone'",
                TextInputLayout.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
