/*
 * Callbacks for ScriptExecDialog. cleanup hands the selected script to the dialog's listener for
 * removal, and onMessageBoxAction forwards message-box choices to the dialog's static item
 * handler.
 */
package app.dialog;

import app.telribex.TelriBexUtils;
import listener.MessageBoxCallback;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ScriptBean;

public final class ScriptExecCallback implements Refreshable, MessageBoxCallback {

    public final ScriptExecDialog dialog;

    public ScriptExecCallback(ScriptExecDialog scriptExecDialog) {
        this.dialog = scriptExecDialog;
    }

    @Override
    public void cleanup() {
        ScriptExecDialog scriptExecDialog = this.dialog;
        // With no listener nothing happens. A running script is not handed on, and only the
        // delete-warning toast is shown. Otherwise the listener gets action 2 with the script.
        if (scriptExecDialog.listener == null) {
            return;
        }
        if (!scriptExecDialog.selectedScript.isRunning()) {
            scriptExecDialog.listener.onSelected(2, scriptExecDialog.selectedScript);
        } else {
            TelriBexUtils.makeToast(scriptExecDialog.getContext(), scriptExecDialog.getContext().getString(R.string.tips_script_delete_warning), 0).show();
        }
    }

    @Override
    public void onMessageBoxAction(int action, int scriptIndex, Object object) {
        ScriptExecDialog dialog = this.dialog;
        // The object must be a ScriptBean. The static handler takes the action, the script and
        // then the index, a different order from the one received here.
        ScriptExecDialog.onItemAction(dialog, action, (ScriptBean) object, scriptIndex);
    }
}
