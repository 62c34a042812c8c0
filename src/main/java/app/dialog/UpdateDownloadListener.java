package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.network.DownloadListener;

import com.example.webrtccloudgame.ui.MainActivity;

/**
 * Shows an update download in its UpdateProgressDialog. Progress moves the bar; a finished and
 * checked APK closes the dialog and goes to MainActivity's installer (which asks for the install
 * permission first when needed); a failure brings the confirm button back with the reason, so
 * the user can try again or cancel.
 */
public final class UpdateDownloadListener implements DownloadListener {
    public final UpdateProgressDialog dialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateDownloadListener(UpdateProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int percent) {
        mainHandler.post(() -> {
            dialog.downloadProgress = percent;
            if (dialog.progressBar != null) {
                dialog.progressBar.setProgress(percent);
            }
        });
    }

    @Override
    public void onFinish(String path) {
        mainHandler.post(() -> {
            dialog.dismiss();
            if (dialog.exitListener != null) {
                MainActivity activity = dialog.exitListener.mainActivity;
                // Kept for the return from the install-permission screen (request 1002).
                activity.setPendingInstallPath(path);
                activity.installApk(path);
            }
        });
    }

    @Override
    public void onFail(String message) {
        mainHandler.post(() -> {
            if (!dialog.isShowing()) {
                return;
            }
            dialog.progressLayout.setVisibility(View.GONE);
            dialog.sureTv.setVisibility(View.VISIBLE);
            dialog.contentTv.setVisibility(View.VISIBLE);
            dialog.contentTv.setText(message);
        });
    }
}
