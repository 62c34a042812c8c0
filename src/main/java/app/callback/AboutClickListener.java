/*
 * Forwards debounced clicks on AboutActivity views to the activity's onViewClicked handler, with
 * the DebouncingOnClickListener base deciding when doClick runs.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.AboutActivity;

public final class AboutClickListener extends DebouncingOnClickListener {
    /**
     * Only selects a switch branch in doClick, and every value, including 0, ends in the same
     * onViewClicked call.
     */
    public final int len;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, int i) {
        this.len = i;
        this.activity = aboutActivity;
    }

    public final void doClick(View view) {
        switch (this.len) {
            case 0:
                this.activity.onViewClicked(view);
                return;
            default:
                this.activity.onViewClicked(view);
                return;
        }
    }
}
