/*
 * Binds five views of a SubAccountAuthActivity (title and save text, a function icon, a back icon
 * and a device-group list) by id from a root view into the activity's fields. Unbinding nulls
 * those fields again, and a binding can be cleared only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class SubAccountAuthActivity_ViewBinding implements Unbinder {
    public SubAccountAuthActivity target;

    public SubAccountAuthActivity_ViewBinding(SubAccountAuthActivity subAccountAuthActivity, View source) {
        this.target = subAccountAuthActivity;
        // Each lookup is required: a missing id or a view of another type fails here. The quoted
        // field name is used in that error message.
        subAccountAuthActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        subAccountAuthActivity.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        subAccountAuthActivity.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_title_function, "field 'ivFunction'", ImageView.class);
        subAccountAuthActivity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        subAccountAuthActivity.deviceGroupRv = Utils.findRequiredViewAsType(source, R.id.device_group_rv, "field 'deviceGroupRv'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        SubAccountAuthActivity subAccountAuthActivity = this.target;
        // target doubles as the bound flag, so nulling it first sends a second unbind to the throw
        // below.
        if (subAccountAuthActivity != null) {
            this.target = null;
            subAccountAuthActivity.tvTitle = null;
            subAccountAuthActivity.tvSave = null;
            subAccountAuthActivity.ivFunction = null;
            subAccountAuthActivity.ivBack = null;
            subAccountAuthActivity.deviceGroupRv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
