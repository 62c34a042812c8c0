/*
 * Records a successful startup-script change in ScriptExecDialog. It stores the new startup file
 * name, refreshes the dialog's startup display and shows a confirmation toast.
 */
package app.dialog;

import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.R;
import app.telribex.TelriBexUtils;

public final class StartupScriptTask implements Runnable {

    public final StartupScriptCallback startupCallback;

    public final boolean enabled;
    public final String scriptName;

    public StartupScriptTask(StartupScriptCallback startupCallback, boolean enabled, String str) {
        this.startupCallback = startupCallback;
        this.enabled = enabled;
        this.scriptName = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StartupScriptCallback startupCallback = this.startupCallback;
        startupCallback.getClass();
        boolean enabled = this.enabled;
        // A cleared startup script is stored as "". ScriptMenuCallback stores the same value for a
        // null or blank query reply, so both paths give refreshStartupState the same input.
        String str = enabled ? this.scriptName : "";
        ScriptExecDialog scriptExecDialog = startupCallback.dialog;
        scriptExecDialog.startupFileName = str;
        scriptExecDialog.refreshStartupState();
        // The toast text follows enabled: script_startup_set_ok after setting a script,
        // script_startup_clear_ok after clearing one.
        TelriBexUtils.makeToast(scriptExecDialog.getContext(), scriptExecDialog.getContext().getString(enabled ? R.string.script_startup_set_ok : R.string.script_startup_clear_ok), 0).show();
    }
}
