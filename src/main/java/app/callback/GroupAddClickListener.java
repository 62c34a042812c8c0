/*
 * Sends debounced clicks in the group-add dialog to GroupAddDialog.onViewClicked; both branches
 * make the same call, so kind does not change the outcome.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.GroupAddDialog;

public final class GroupAddClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final GroupAddDialog target;

    public GroupAddClickListener(GroupAddDialog groupAddDialog, int kind) {
        this.kind = kind;
        this.target = groupAddDialog;
    }

    /**
     * Runs only for clicks the debouncing base class lets through.
     */
    @Override
    public final void doClick(View view) {
        switch (kind) {
            case 0:
                target.onViewClicked(view);
                return;
            default:
                target.onViewClicked(view);
                return;
        }
    }
}
