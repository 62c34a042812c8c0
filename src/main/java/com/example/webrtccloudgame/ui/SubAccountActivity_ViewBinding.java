/*
 * Binds SubAccountActivity's title bar, lists and empty-state views from the layout. It attaches a
 * DialogClickDispatcher with index 12 to the title function text, the only click wired here.
 * unbind clears the fields and that listener, and it throws if called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class SubAccountActivity_ViewBinding implements Unbinder {
    public SubAccountActivity target;

    public View tvFunctionView;

    public SubAccountActivity_ViewBinding(SubAccountActivity target, View source) {
        this.target = target;

        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_title_function, "field 'tvFunction' and method 'onViewClicked'");
        target.tvFunction = Utils.castView(view, R.id.tv_title_function, "field 'tvFunction'", TextView.class);
        // Kept so unbind can detach this listener after the activity fields are cleared.
        tvFunctionView = view;
        view.setOnClickListener(new DialogClickDispatcher(target, 12));
        // Bound without a listener; the activity attaches its own in initViews.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcvHide = Utils.findRequiredViewAsType(source, R.id.device_group_rv, "field 'rcvHide'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.margin_rv, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        SubAccountActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and ends here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvSave = null;
            target.tvTitle = null;
            target.tvFunction = null;
            target.ivBack = null;
            target.rcvHide = null;
            target.recyclerView = null;
            target.emptyView = null;
            target.tvEmpty = null;
            // The click listener is detached before the held reference is dropped.
            tvFunctionView.setOnClickListener(null);
            tvFunctionView = null;
        }
    }
}
