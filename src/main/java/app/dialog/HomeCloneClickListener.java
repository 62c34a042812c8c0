/*
 * Click listener for HomeCloneBsDialog. Every mode, whatever its value, passes the clicked view to
 * onViewClicked, which tells the buttons apart by the view. DebouncingOnClickListener calls
 * doClick only for clicks it does not drop as too-quick repeats.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.HomeCloneBsDialog;

public final class HomeCloneClickListener extends DebouncingOnClickListener {

    public final HomeCloneBsDialog dialog;

    public final int mode;

    public HomeCloneClickListener(HomeCloneBsDialog homeCloneBsDialog, int mode) {
        this.mode = mode;
        this.dialog = homeCloneBsDialog;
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
            case 2:
                this.dialog.onViewClicked(view);
                return;
            default:
                this.dialog.onViewClicked(view);
                return;
        }
    }
}
