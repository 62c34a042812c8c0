/*
 * Binds the views of the DeviceGroupModifyActivity layout into the activity's fields and wires one
 * click handler. Unbind undoes both. The constructor looks up each required view in source and
 * assigns it to the target. unbind clears those fields, detaches the handler and may run only
 * once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.DialogClickDispatcher;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class DeviceGroupModifyActivity_ViewBinding implements Unbinder {
    public DeviceGroupModifyActivity target;

    /**
     * Kept here because the activity has no field for it, and unbind still has to detach its click
     * listener.
     */
    public View titleFunctionView;

    public DeviceGroupModifyActivity_ViewBinding(final DeviceGroupModifyActivity target, View source) {
        this.target = target;

        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_title_function, "field 'ivFunction'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.topView = Utils.findRequiredView(source, R.id.xy_group_cl, "field 'topView'");
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // Each required lookup throws if the layout lacks the id; the quoted description names the
        // member in that error.
        titleFunctionView = Utils.findRequiredView(source, R.id.tv_title_function, "method 'onViewClicked'");
        titleFunctionView.setOnClickListener(new DialogClickDispatcher(target, 4)
        );
    }

    @Override
    public final void unbind() {
        DeviceGroupModifyActivity target = this.target;
        // The first call nulls target, so a second unbind fails here instead of touching fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;
        target.tvTitle = null;
        target.ivFunction = null;
        target.ivBack = null;
        target.topView = null;
        target.emptyView = null;
        target.tvEmpty = null;

        // Detaching first stops the view from sending clicks to the dispatcher, and so to the
        // activity, once the binding is gone.
        titleFunctionView.setOnClickListener(null);
        titleFunctionView = null;
    }
}
