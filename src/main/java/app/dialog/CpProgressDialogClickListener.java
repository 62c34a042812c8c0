/*
 * Forwards a debounced click on a CpProgressDialog view to the dialog's onViewClicked.
 * DebouncingOnClickListener calls doClick and drops clicks that come too soon after another. Both
 * modes make the same call, so the dialog tells its buttons apart by the view it receives.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.CpProgressDialog;

public final class CpProgressDialogClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final CpProgressDialog dialog;

    public CpProgressDialogClickListener(CpProgressDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.onViewClicked(view);
                return;
            default:
                this.dialog.onViewClicked(view);
                return;
        }
    }
}
