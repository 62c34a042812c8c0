/*
 * Reacts to the file screen's dialogs. One path opens the installed-app upload screen for a
 * result, one requests storage permissions, and one sends a command through the presenter with the
 * name of each selected file; cancel() does nothing.
 */
package app.callback;

import android.content.Intent;

import app.account.CommandSender;
import app.base.BaseActivity2;
import app.telribex.PermissionHelper;
import app.dialog.ConfirmCallback;
import app.dialog.DialogCallback;

import com.example.webrtccloudgame.ui.FileActivity;
import com.example.webrtccloudgame.ui.UploadInstalledAppActivity;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;

public final class FileActionCallback implements ConfirmCallback, DialogCallback {
    public final FileActivity activity;

    public FileActionCallback(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FileActivity fileActivity = this.activity;
        BaseActivity2 context = fileActivity.activity;
        // The result comes back to FileActivity's onActivityResult under request code 36867, so
        // the handler there must check that code.
        fileActivity.startActivityForResult(new Intent(context, UploadInstalledAppActivity.class), 36867);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onCancel() {
        int i = FileActivity.TYPE_ALL;
        String[] storagePermissions = PermissionHelper.storagePermissions;
        BaseActivity2 base = this.activity;
        // The request is tagged with code 101, which the side receiving the grant or denial has to
        // match.
        base.permissionHelper.requestPermissions(base, storagePermissions, 101, base);
    }

    @Override
    public void confirm() {
        int i = 0;
        // Index i reads both displayList and adapter.items, so the two lists must stay in the same
        // order. An empty list sends nothing.
        while (true) {
            FileActivity fileActivity = this.activity;
            // The size is read again on each pass, and each selected entry gets its own
            // sendCommand call, in list order.
            if (i >= ((ArrayList) fileActivity.adapter.items).size()) {
                return;
            }
            // The casts assume each element is a RegularFileBean and the presenter a
            // CommandSender; any other type throws ClassCastException.
            if (((RegularFileBean) fileActivity.displayList.get(i)).isSelected()) {
                ((CommandSender) fileActivity.presenter).sendCommand(((RegularFileBean) ((ArrayList) fileActivity.adapter.items).get(i)).getFileName());
            }
            i++;
        }
    }
}
