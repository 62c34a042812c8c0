/*
 * Applies choices from the virtual-key position dialog to the owning activity. Each handler closes
 * the dialog, updates the owner's virtualVisible and, for direction choices, virtualDirection, and
 * saves them. It then refreshes the key label and layout, rebuilds the shared guestList from
 * KeyLayoutBuilder and tells the adapter to redraw. The owner fields must change before the
 * rebuild, because the builder is given their current values.
 */
package com.example.webrtccloudgame.ui;

import android.widget.RelativeLayout;

import util.KeyLayoutBuilder;
import util.PrefsUtil;

import dialog.KeyPositionDialog;

public final class VirtualKeyListener implements KeyPositionDialog.KeyPositionCallback {

    public final ClientActivity2 owner;
    public final KeyPositionDialog dialog;
    /**
     * Layout params of the view being aligned; only the visible handler changes them.
     */
    public final RelativeLayout.LayoutParams params;

    public VirtualKeyListener(ClientActivity2 owner, KeyPositionDialog dialog, RelativeLayout.LayoutParams params) {
        this.owner          = owner;
        this.dialog         = dialog;
        this.params         = params;
    }

    @Override
    public void onVirtualKeyVisible() {
        dialog.dismiss();
        owner.virtualVisible = 1;
        // The right rule is dropped first so that only left alignment remains; a view with both
        // rules would be pinned to both parent edges.
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        PrefsUtil.putInt(owner.context, owner.virtualVisible, "mode_virtual_key_visible");
        owner.updateVirtualKeyText();
        owner.updateVirtualKeyLayout();
        owner.guestList.clear();
        // The list is cleared and refilled in place rather than reassigned, and since its whole
        // contents change, a full data-set notification follows.
        owner.guestList.addAll(KeyLayoutBuilder.build(owner, owner.featureFlags, owner.featureSupport, owner.virtualDirection, owner.virtualVisible));
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDirectionZeroSelected() {
        dialog.dismiss();
        owner.virtualVisible  = 0;
        // Choosing a direction resets virtualVisible to 0 and leaves the layout params' alignment
        // as it was.
        owner.virtualDirection = 0;
        PrefsUtil.putInt(owner.context, owner.virtualDirection, "mode_virtual_key_direction");
        PrefsUtil.putInt(owner.context, owner.virtualVisible, "mode_virtual_key_visible");
        owner.updateVirtualKeyText();
        owner.updateVirtualKeyLayout();
        owner.guestList.clear();
        owner.guestList.addAll(KeyLayoutBuilder.build(owner, owner.featureFlags, owner.featureSupport, owner.virtualDirection, owner.virtualVisible));
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDirectionOneSelected() {
        dialog.dismiss();
        owner.virtualVisible  = 0;
        owner.virtualDirection = 1;
        PrefsUtil.putInt(owner.context, owner.virtualDirection, "mode_virtual_key_direction");
        PrefsUtil.putInt(owner.context, owner.virtualVisible, "mode_virtual_key_visible");
        owner.updateVirtualKeyText();
        owner.updateVirtualKeyLayout();
        owner.guestList.clear();
        owner.guestList.addAll(KeyLayoutBuilder.build(owner, owner.featureFlags, owner.featureSupport, owner.virtualDirection, owner.virtualVisible));
        owner.adapter.notifyDataSetChanged();
    }
}
