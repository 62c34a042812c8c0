package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.SubAccountPermissionDialog;

/**
 * Debounced click forwarder. Every click goes to the dialog.
 */
public final class PermissionDialogClickListener extends DebouncingOnClickListener {
    public final int position;
    public final SubAccountPermissionDialog dialog;

    public PermissionDialogClickListener(SubAccountPermissionDialog target, int sourcePosition) {
        this.position = sourcePosition;
        this.dialog = target;
    }

    @Override
    public void doClick(View view) {
        // position is stored but does not affect which handler runs.
        dialog.onViewClicked(view);
    }
}
