/*
 * Binds the toolbar, its title text and the supported-apps list of a SupportGamesActivity by id,
 * and nulls them on unbind, which may run only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalverio.telribex.R;

public class SupportGamesActivity_ViewBinding implements Unbinder {
    public SupportGamesActivity target;

    public SupportGamesActivity_ViewBinding(SupportGamesActivity supportGamesActivity, View source) {
        this.target = supportGamesActivity;
        // A missing id or a view of the wrong type fails at construction, with the field name in
        // the message.
        supportGamesActivity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        supportGamesActivity.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        supportGamesActivity.rcvSupports = Utils.findRequiredViewAsType(source, R.id.rcv_supports, "field 'rcvSupports'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        SupportGamesActivity supportGamesActivity = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (supportGamesActivity != null) {
            this.target = null;
            supportGamesActivity.toolbar = null;
            supportGamesActivity.toolbarTitleTv = null;
            supportGamesActivity.rcvSupports = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
