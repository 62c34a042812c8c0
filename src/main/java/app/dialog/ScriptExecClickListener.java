/*
 * Click listener for ScriptExecDialog buttons. Every mode passes the view to onViewClicked, where
 * the view decides the action. DebouncingOnClickListener drops too-quick repeat clicks before
 * doClick runs.
 */
package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.ScriptExecDialog;

public final class ScriptExecClickListener extends DebouncingOnClickListener {

    public final ScriptExecDialog dialog;

    /**
     * Modes 0 to 6 and the default branch all behave alike, so the value only tells instances
     * apart.
     */
    public final int mode;

    public ScriptExecClickListener(ScriptExecDialog scriptExecDialog, int mode) {
        this.mode = mode;
        this.dialog = scriptExecDialog;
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
            case 3:
                this.dialog.onViewClicked(view);
                return;
            case 4:
                this.dialog.onViewClicked(view);
                return;
            case 5:
                this.dialog.onViewClicked(view);
                return;
            case 6:
                this.dialog.onViewClicked(view);
                return;
            default:
                this.dialog.onViewClicked(view);
                return;
        }
    }
}
