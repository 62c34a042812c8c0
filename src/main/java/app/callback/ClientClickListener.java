/*
 * Handles the button taps of ClientActivity, with one instance per button and len choosing the
 * action. Depending on len it copies the current device's guest UUID to the clipboard, opens a
 * multi-select group picker over HomeFragment's shared group list, or sends one of two fixed
 * sendevent command lines to the current device through SyncManager. The remaining values ask the
 * activity to move to the previous or next device.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.account.SyncManager;
import app.telribex.TelriBexUtils;
import app.popup.GroupState;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;

import java.util.ArrayList;

public final class ClientClickListener implements View.OnClickListener {
    public final int len;
    public final ClientActivity activity;
    public ClientClickListener(ClientActivity clientActivity, int i) {
        this.len = i;
        this.activity = clientActivity;
    }

    public final void onClick(View view) {
        ClientActivity activity = this.activity;
        switch (this.len) {
            case 0:
                String str_text = activity.currentDevice.getGuestuuid();
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // A missing clipboard service skips the copy, but the success toast below is still
                // shown.
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("text", str_text));
                }
                TelriBexUtils.showToast(activity, 1, activity.getString(R.string.copy_success));
                return;
            case 1:
                ArrayList list = HomeFragment.groupList;
                int currentIndex = activity.groupIndex;
                ClientActivityCallbacks activityCallbacks = new ClientActivityCallbacks(activity);
                // ClientActivityCallbacks receives the picker's result, and the activity's current
                // groupIndex is preselected.
                GroupState groupState = new GroupState(activity);

                // All fields, including multiSelect, must be set before show(view). The picker
                // is kept on the activity as pendingLoader.
                groupState.cancelable = false;
                groupState.selectedIndex = currentIndex;
                groupState.groups = list;
                groupState.listener = activityCallbacks;
                groupState.style = 2;

                activity.pendingLoader = groupState;
                groupState.multiSelect = true;

                groupState.show(view);
                return;
            case 2:
                // Cases 2 and 3 differ only in the code passed to sendevent, and each sends its
                // whole sequence as one newline-terminated line.
                String cmd = "sendevent /dev/input/event0 1 114 1;sendevent /dev/input/event0 0 0 0;sendevent /dev/input/event0 1 114 0;sendevent /dev/input/event0 0 0 0;\n";
                SyncManager.sendCommand(activity.currentDevice, cmd);
                return;
            case 3:
                String cmd2 = "sendevent /dev/input/event0 1 115 1;sendevent /dev/input/event0 0 0 0;sendevent /dev/input/event0 1 115 0;sendevent /dev/input/event0 0 0 0;\n";
                SyncManager.sendCommand(activity.currentDevice, cmd2);
                return;
            case 4:
                // Case 4 steps by -1, and every other value not handled above steps by +1.
                activity.switchToAdjacentDevice(-1);
                return;
            default:
                activity.switchToAdjacentDevice(1);
                return;
        }
    }
}
