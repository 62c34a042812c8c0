package app.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.example.webrtccloudgame.dialog.AboutDialog;

/**
 * Debounced bridge into AboutDialog.onViewClicked, for the background and the close icon. Both
 * modes take the same path, so the mode value does not change what a click does.
 */
public final class AboutClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final AboutDialog dialog;

    public AboutClickListener(AboutDialog dialog, int i) {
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
