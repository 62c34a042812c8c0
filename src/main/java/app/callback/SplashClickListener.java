/*
 * Forwards each debounced splash-screen click to SplashActivity.onViewClicked with the clicked
 * view. Modes 0, 1, 2 and the default all make that call, so the view, not mode, tells the
 * activity which control was pressed.
 */
package app.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.ui.SplashActivity;

public final class SplashClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
        case 0:
                this.activity.onViewClicked(view);
                break;
        case 1:
                this.activity.onViewClicked(view);
                break;
        case 2:
                this.activity.onViewClicked(view);
                break;
            default:
                this.activity.onViewClicked(view);
                break;
        }
    }
}
