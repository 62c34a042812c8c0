package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

public class RebindActivity_ViewBinding implements Unbinder {
    public RebindActivity_ViewBinding(RebindActivity target, View source) {
        // The lookup runs first, so a layout without this id fails with the lookup error before
        // reaching the throw below.
        UsernameEdiText oldPhoneText = Utils.findRequiredViewAsType(source,
                R.id.rebind_old_phone_uet, "field 'rebindOldPhoneEt'",
                UsernameEdiText.class);
        // the activity has no field to receive the view, so binding always fails
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
