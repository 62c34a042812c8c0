/*
 * Forwards debounced clicks on MessageBoxActivity views to the activity's onViewClick, passing the
 * clicked View through unchanged.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.MessageBoxActivity;

public final class MessageBoxClickAction extends DebouncingOnClickListener {
    /**
     * Only picks a switch branch, and both branches make the same onViewClick call, so any value
     * behaves alike.
     */
    public final int len;
    public final MessageBoxActivity activity;

    public MessageBoxClickAction(MessageBoxActivity messageBoxActivity, int i) {
        this.len = i;
        this.activity = messageBoxActivity;
    }

    public final void doClick(View view) {
        switch (this.len) {
            case 0:
                this.activity.onViewClick(view);
                return;
            default:
                this.activity.onViewClick(view);
                return;
        }
    }
}
