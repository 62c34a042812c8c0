/*
 * Click handler for NewPhoneDialog that either acts as the back button or opens a confirmation
 * dialog showing the new-phone tips text, depending on the mode fixed at construction.
 */
package app.dialog;

import android.view.View;

import com.example.webrtccloudgame.ConfirmDialog;
import com.zalverio.telribex.R;

public final class BackOrTipsClickListener implements View.OnClickListener {
    public final NewPhoneDialog host;
    public final int mode;

    public BackOrTipsClickListener(NewPhoneDialog dialog, int mode) {
        this.mode = mode;
        this.host = dialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 goes back, and every other mode value takes the tips path.
        switch (this.mode) {
            case 0:
                this.host.onBackPressed();
                return;
            default:
                NewPhoneDialog dialog = this.host;
                ConfirmDialog confirm = new ConfirmDialog(dialog.getContext(), 0);

                // The callback is attached before show(), so it is already in place when the user
                // responds.
                confirm.target = new DeviceListCallback(dialog);

                confirm.show();
                confirm.setMessageText(dialog.getContext().getString(R.string.tips_new_phone));
        }
    }
}
