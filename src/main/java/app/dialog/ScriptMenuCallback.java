/*
 * Serves ScriptExecDialog in two roles: request callback for the startup-script query and menu
 * listener for the swipeable script list. A successful reply is applied through the dialog's
 * mainHandler, so startupFileName and the startup display change on that handler's thread.
 */
package app.dialog;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.bean.ScriptBean;
import app.net.RequestCallback;

public final class ScriptMenuCallback implements RequestCallback, OnItemMenuClickListener {

    public final ScriptExecDialog dialog;

    public ScriptMenuCallback(ScriptExecDialog scriptExecDialog) {
        this.dialog = scriptExecDialog;
    }

    @Override // app.net.RequestCallback
    public void onSuccess(Object obj) {
        String str = (String) obj;
        // A null reply counts as no startup script, and trim removes surrounding whitespace such
        // as a trailing newline.
        String trimmed = str == null ? "" : str.trim();
        // The reply of query_startup_script names the device's startup script ("" for none).
        this.dialog.mainHandler.post(() -> {
            dialog.startupFileName = trimmed;
            dialog.refreshStartupState();
        });
    }

    @Override // com.yanzhenjie.recyclerview.OnItemMenuClickListener
    public void onItemClick(SwipeMenuBridge swipeMenuBridge, int index) {
        swipeMenuBridge.closeMenu();
        int direction = swipeMenuBridge.getDirection();
        int position = swipeMenuBridge.getPosition();
        // Only the first menu item on the side reported as direction -1 acts. index is the row, so
        // scripts.get(index) becomes selectedScript before the remove warning shows.
        if (direction == -1 && position == 0) {
            ScriptExecDialog scriptExecDialog = this.dialog;
            scriptExecDialog.selectedScript = (ScriptBean) scriptExecDialog.scripts.get(index);
            scriptExecDialog.showRemoveWarning();
        }
    }

    @Override // app.net.RequestCallback
    public void onFailure3(int code, String str) {
    }
}
