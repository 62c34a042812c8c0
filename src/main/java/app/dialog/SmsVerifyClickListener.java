/*
 * Click listener for SmsVerifyDialog. Modes 0, 1 and any other value all pass the clicked view to
 * onViewClicked, which decides by the view what to do. DebouncingOnClickListener drops too-quick
 * repeat clicks before doClick runs.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.SmsVerifyDialog;

public final class SmsVerifyClickListener extends DebouncingOnClickListener {

    public final int mode;

    public final SmsVerifyDialog dialog;

    public SmsVerifyClickListener(SmsVerifyDialog smsVerifyDialog, int mode) {
        this.mode = mode;
        this.dialog = smsVerifyDialog;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.onViewClicked(view);
                return;
            case 1:
                this.dialog.onViewClicked(view);
                return;
            default:
                this.dialog.onViewClicked(view);
                return;
        }
    }
}
