/*
 * Dismiss listener that removes one LoginMoreBottomSheet from its owner fragment's openDialogs
 * once that sheet closes, so a closed sheet no longer stays in that list.
 */
package app.base;

import android.content.DialogInterface;

import app.dialog.LoginMoreBottomSheet;

public final class DismissRemover implements DialogInterface.OnDismissListener {
    public final BaseFragment2 owner;
    public final LoginMoreBottomSheet item;

    public DismissRemover(BaseFragment2 owner, LoginMoreBottomSheet item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.openDialogs.remove(item);
    }
}
