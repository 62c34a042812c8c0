/*
 * Binds BatchRenewFragment's tab layout and device list to views under root and attaches a
 * DialogClickDispatcher, built with 2, to the renew button. unbind nulls both fields and detaches
 * the listener, and a second call throws.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.zalverio.telribex.R;

import app.dialog.DialogClickDispatcher;

public class BatchRenewFragment_ViewBinding implements Unbinder {
    public BatchRenewFragment fragment;
    public View renewButton;

    public BatchRenewFragment_ViewBinding(final BatchRenewFragment fragment, View root) {
        this.fragment = fragment;
        fragment.tabLayout = Utils.findRequiredViewAsType(root,
                R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        fragment.deviceListRv = Utils.findRequiredViewAsType(root,
                R.id.device_list_rv, "field 'deviceListRv'", DeviceSelectionView.class);
        View button = Utils.findRequiredView(root, R.id.renew_mb,
                "method 'onViewClicked'");
        renewButton = button;
        button.setOnClickListener(new DialogClickDispatcher(fragment, 2));
    }

    @Override
    public final void unbind() {
        BatchRenewFragment frag = fragment;
        if (frag == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling fragment first makes any later unbind throw "Bindings already cleared.".
        fragment = null;
        frag.tabLayout = null;
        frag.deviceListRv = null;
        renewButton.setOnClickListener(null);
        renewButton = null;
    }
}
