/*
 * Modal loading dialog built on ProgressDialog with its own layout. onCreate binds the message and
 * progress views, showMessage shows the dialog with an optional text, show starts the progress
 * animation, and dismiss stops it before closing. The views exist only after the first show,
 * because Dialog runs onCreate then.
 */
package app.callback;

import android.app.ProgressDialog;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.telribex.TelriBexUtils;
import com.example.webrtccloudgame.view.ProgressView;
import com.zalverio.telribex.R;

public final class LoadingDialog extends ProgressDialog {
    public TextView messageText;
    public ProgressView progressView;

    public LoadingDialog(AppCompatActivity activity) {
        super(activity, R.style.loadingDialog);
    }

    public final void showMessage(String message) {
        // show comes first because on the first call it runs onCreate, which binds progressView
        // and messageText used below.
        this.show();
        if (this.progressView.getVisibility() != View.VISIBLE) {
            this.progressView.setVisibility(View.VISIBLE);
        }

        // Blank text hides the message row; each visibility is set only when it differs.
        if (TelriBexUtils.isBlankText(message)) {
            if (this.messageText.getVisibility() != View.GONE) {
                this.messageText.setVisibility(View.GONE);
            }
        } else {
            if (this.messageText.getVisibility() != View.VISIBLE) {
                this.messageText.setVisibility(View.VISIBLE);
            }

            this.messageText.setText(message);
        }

    }

    @Override
    public final void dismiss() {
        Drawable indicator = this.progressView.indicatorDrawable;
        // Only an Animatable indicator can be stopped; any other drawable is left as it is.
        if (indicator instanceof Animatable) {
            ((Animatable) indicator).stop();
        }

        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);
        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        this.messageText = (TextView)this.findViewById(R.id.tv_load_dialog);
        this.progressView = (ProgressView)this.findViewById(R.id.pb_load);
    }

    // The back key does not close the loading dialog.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == 4 ? false : super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        super.show();
        // The animation starts after super.show, once the views are bound.
        this.progressView.startLoading();
    }
}
