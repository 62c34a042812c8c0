/*
 * Binds AboutActivity's fields to views found in source and attaches click listeners to the
 * agreement and contact rows. unbind undoes this by nulling the fields and detaching the
 * listeners, and a second call throws.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.callback.AboutClickListener;

import com.dravefen.customview.view.AboutItemView;
import com.zalverio.telribex.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;
    /**
     * Both row views are kept so unbind can remove their click listeners.
     */
    public View view2131296272;
    public View view2131296276;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;
        target.appVersion = Utils.findRequiredViewAsType(source,
                R.id.about_app_version, "field 'appVersion'",
                AboutItemView.class);
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source,
                R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        View annoView = Utils.findRequiredView(source,
                R.id.about_anno, "method 'onViewClicked'");
        view2131296272 = annoView;
        annoView.setOnClickListener(new AboutClickListener(target, 0));

        View contactView = Utils.findRequiredView(source,
                R.id.about_contact, "method 'onViewClicked'");
        view2131296276 = contactView;
        contactView.setOnClickListener(new AboutClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        AboutActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so any later unbind finds null and throws "Bindings already
        // cleared.".
        target = null;
        activity.appVersion = null;
        activity.toolbar = null;
        activity.toolbarTitleTv = null;
        view2131296272.setOnClickListener(null);
        view2131296272 = null;
        view2131296276.setOnClickListener(null);
        view2131296276 = null;
    }
}
