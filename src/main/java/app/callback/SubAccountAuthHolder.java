/*
 * Holds only a SubAccountAuthActivity, handed to sub-account dialogs as their callback or
 * listener.
 */
package app.callback;

import com.example.webrtccloudgame.ui.SubAccountAuthActivity;

public final class SubAccountAuthHolder {
    public final SubAccountAuthActivity activity;

    public SubAccountAuthHolder(SubAccountAuthActivity subAccountAuthActivity) {
        this.activity = subAccountAuthActivity;
    }
}
