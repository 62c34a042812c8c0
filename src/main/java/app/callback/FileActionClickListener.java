/*
 * Routes clicks on the file screen by mode: mode 0 opens the control-or-upload sheet, mode 1 goes
 * back, and any other mode opens a dialog asking to confirm file removal. Both dialogs get a
 * FileActionCallback bound to the same activity, and that callback carries out the chosen action.
 */
package app.callback;

import android.view.View;

import app.telribex.PermissionHelper;
import androidx.core.content.ContextCompat;
import app.dialog.ActionDialog;
import app.dialog.ControlOrUploadSheet;
import app.render.overlay.CallbackHub;

import com.example.webrtccloudgame.ui.FileActivity;
import com.zalverio.telribex.R;

public final class FileActionClickListener implements View.OnClickListener {
    public final int mode;
    public final FileActivity activity;

    public FileActionClickListener(FileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FileActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = FileActivity.TYPE_ALL;
                activity.getClass();
                // 0 is PackageManager.PERMISSION_GRANTED, so the notification request is made only
                // when the permission is missing. The request does not block, and the sheet below
                // is shown whether or not it is granted.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    new PermissionHelper().requestPermissions(activity, PermissionHelper.notificationPermissions, 105, new CallbackHub(27));
                }
                ControlOrUploadSheet controlOrUploadSheet = new ControlOrUploadSheet(activity, new FileActionCallback(activity));
                controlOrUploadSheet.show();
                return;
            case 1:
                int i2 = FileActivity.TYPE_ALL;
                activity.onBackPressed();
                return;
            default:
                int i3 = FileActivity.TYPE_ALL;
                activity.getClass();
                // The callback is set before show(), so it is in place before the user can press
                // either button.
                ActionDialog actionDialog = new ActionDialog(activity, 0);
                actionDialog.callback = new FileActionCallback(activity);
                actionDialog.show();
                String string = activity.getString(R.string.confirm_remove_file);
                actionDialog.messageOrNegative.setText(string);
                return;
        }
    }
}
