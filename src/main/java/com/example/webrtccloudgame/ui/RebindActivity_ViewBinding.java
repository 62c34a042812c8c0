/*
 * Binds RebindActivity's old-phone input by id from the given root and clears it on unbind. unbind
 * nulls target first, so a second call finds null and throws.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

public class RebindActivity_ViewBinding implements Unbinder {
    public RebindActivity target;

    public RebindActivity_ViewBinding(RebindActivity target, View source) {
        this.target = target;
        target.rebindOldPhoneEt = Utils.findRequiredViewAsType(source,
                R.id.rebind_old_phone_uet, "field 'rebindOldPhoneEt'",
                UsernameEdiText.class);
    }

    @Override
    public final void unbind() {
        RebindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rebindOldPhoneEt = null;
    }
}
