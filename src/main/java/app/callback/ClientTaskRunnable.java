/*
 * Runnable that, through the ClientActionHandler it holds, acts on that handler's ClientActivity
 * in one of two ways. Mode 0 asks the activity to update its floating button. Any other mode shows
 * a toast built from the upload-script success string.
 */
package app.callback;

import android.graphics.Bitmap;

import app.telribex.TelriBexUtils;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;

public final class ClientTaskRunnable implements Runnable {
    /**
     * Fixed at construction; 0 selects the button update and every other value selects the toast.
     */
    public final int mode;
    public final ClientActionHandler host;

    public ClientTaskRunnable(ClientActionHandler host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        Bitmap bm;
        int i = this.mode;
        ClientActionHandler clientActionHandler = this.host;
        switch (i) {
            case 0:
                ClientActivity clientActivity = clientActionHandler.activity;
                bm = ClientActivity.pickedBitmap;
                clientActivity.updateFloatButton();
                return;
            default:
                ClientActivity clientActivity2 = clientActionHandler.activity;
                // The toast's context is the activity's activity field, and the text is read from
                // the ClientActivity's own resources.
                TelriBexUtils.makeToast(clientActivity2.activity, clientActivity2.getString(R.string.upload_script_success), 0).show();
                return;
        }
    }
}
