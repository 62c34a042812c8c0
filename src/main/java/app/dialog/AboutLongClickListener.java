package app.dialog;

import android.view.View;

import com.example.webrtccloudgame.dialog.AboutDialog;

/**
 * Long-press bridge into AboutDialog: mode 0 copies the email, 1 the QQ number, 2 the phone. The
 * press is always consumed.
 */
public final class AboutLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final AboutDialog dialog;

    public AboutLongClickListener(AboutDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.copyEmail();
                return true;
            case 1:
                this.dialog.copyQq();
                return true;
            default:
                this.dialog.copyPhone();
                return true;
        }
    }
}
