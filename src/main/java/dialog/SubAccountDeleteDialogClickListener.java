package dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.SubAccountDeleteDialog;

/**
 * Debounced bridge into SubAccountDeleteDialog.onViewClicked, for the confirm (0) and cancel (1)
 * buttons. Both take the same path; the dialog tells them apart by view.
 */
public final class SubAccountDeleteDialogClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final SubAccountDeleteDialog dialog;

    public SubAccountDeleteDialogClickListener(SubAccountDeleteDialog dialog, int i) {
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
