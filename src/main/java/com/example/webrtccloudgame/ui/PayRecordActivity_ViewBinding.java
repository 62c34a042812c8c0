/*
 * Binds PayRecordActivity's title, back button, list, empty view and empty-text fields from the
 * given root view, and nulls them again in unbind. Every lookup is required, so a missing view, or
 * a typed field whose view has the wrong class, throws IllegalStateException during construction.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class PayRecordActivity_ViewBinding implements Unbinder {
    public PayRecordActivity target;

    public PayRecordActivity_ViewBinding(PayRecordActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcvResult = Utils.findRequiredViewAsType(source, R.id.rcv_result, "field 'rcvResult'", RecyclerView.class);
        // emptyView is bound as a plain View, so no type check applies to it.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public final void unbind() {
        PayRecordActivity target = this.target;
        // target is cleared first, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcvResult = null;
        target.emptyView = null;
        target.tvEmpty = null;
    }
}
