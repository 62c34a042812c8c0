/*
 * Forwards a debounced click on a ChangePhoneDialog view to the dialog's onClick.
 * DebouncingOnClickListener calls doClick and drops clicks that come too soon after another. Both
 * modes do the same thing, so the dialog tells its buttons apart by the view it receives.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.ChangePhoneDialog;

public final class ChangePhoneDialogClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final ChangePhoneDialog dialog;

    public ChangePhoneDialogClickListener(ChangePhoneDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.onClick(view);
                return;
            default:
                this.dialog.onClick(view);
                return;
        }
    }
}
