/*
 * Handles the three choices of an aspect-mode dialog. Each one sets the owning activity's
 * aspectMode to 0, 1 or 2, saves it under client_aspect_mode, refreshes the aspect label and
 * renderer scale, and closes the dialog.
 */
package com.example.webrtccloudgame.ui;

import util.PrefsUtil;

import dialog.AspectDialog;

public final class AspectModeListener implements AspectDialog.AspectDialogCallback {

    public final ClientActivity2 owner;
    public final AspectDialog dialog;

    public AspectModeListener(ClientActivity2 owner, AspectDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onAspectMode2() {
        // The owner field is set first because the save and refresh calls read the new mode back
        // from the owner.
        owner.aspectMode = 2;
        PrefsUtil.putInt(owner.context, owner.aspectMode, "client_aspect_mode");
        owner.updateAspectText();
        owner.applyRendererScale();
        dialog.dismiss();
    }

    @Override
    public void onAspectMode1() {
        owner.aspectMode = 1;
        PrefsUtil.putInt(owner.context, owner.aspectMode, "client_aspect_mode");
        owner.updateAspectText();
        owner.applyRendererScale();
        dialog.dismiss();
    }

    @Override
    public void onAspectMode0() {
        owner.aspectMode = 0;
        PrefsUtil.putInt(owner.context, owner.aspectMode, "client_aspect_mode");
        owner.updateAspectText();
        // For mode 0 the dialog closes before the renderer scale is applied, while the other two
        // modes close it afterwards.
        dialog.dismiss();
        owner.applyRendererScale();
    }
}
