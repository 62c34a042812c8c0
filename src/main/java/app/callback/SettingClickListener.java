/*
 * Sends every debounced click to SettingActivity.onClick with the clicked view. The branches for
 * modes 0, 1, 2 and the default all make that same call, so mode has no effect.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.SettingActivity;

public final class SettingClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
        case 0:
                this.activity.onClick(view);
                break;
        case 1:
                this.activity.onClick(view);
                break;
        case 2:
                this.activity.onClick(view);
                break;
            default:
                this.activity.onClick(view);
                break;
        }
    }
}
