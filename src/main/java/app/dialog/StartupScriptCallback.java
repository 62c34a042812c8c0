package app.dialog;

import com.example.webrtccloudgame.dialog.ScriptExecDialog;

import app.net.RequestCallback;

/**
 * Result of the set_startup_script or clear_startup_script command sent when the startup switch
 * of a ScriptExecDialog was turned on or off. The phone's reply applies the change
 * (StartupScriptTask); a failed command puts the switch back (ResultRunnable mode 0). Both run on
 * the dialog's main-thread handler.
 */
public final class StartupScriptCallback implements RequestCallback {
    public final ScriptExecDialog dialog;
    public final boolean enabled;
    public final String fileName;

    public StartupScriptCallback(ScriptExecDialog dialog, boolean enabled, String fileName) {
        this.dialog = dialog;
        this.enabled = enabled;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(Object result) {
        dialog.mainHandler.post(new StartupScriptTask(this, enabled, fileName));
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        dialog.mainHandler.post(new ResultRunnable(this, enabled, 0));
    }
}
