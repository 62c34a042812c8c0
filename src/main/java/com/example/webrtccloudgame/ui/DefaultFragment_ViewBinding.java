/*
 * Looks up the required do_buy view in the given root and casts it to a TextView for a
 * DefaultFragment; unbind keeps no bindings to clear.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class DefaultFragment_ViewBinding implements Unbinder {
    public DefaultFragment_ViewBinding(DefaultFragment defaultFragment, View view) {
        // Throws if do_buy is absent from view; the strings name the field and click method in
        // that error.
        TextView textView = Utils.castView(Utils.findRequiredView(view, R.id.do_buy, "field 'doBuy' and method 'onViewClicked'"), R.id.do_buy, "field 'doBuy'", TextView.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
