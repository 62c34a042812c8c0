/*
 * Applies a result to one of three targets chosen by mode, with flag as the result. Mode 0 sets a
 * startup-script switch back after a failure, and mode 1 sets a clipboard mode and pastes. Any
 * other mode finishes a payment screen with a result.
 */
package app.dialog;

import android.content.Intent;

import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.WebPayayActivity;
import com.zalverio.telribex.R;
import app.telribex.TelriBexUtils;

public final class ResultRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public final boolean flag;

    public ResultRunnable(Object obj, boolean flag, int mode) {
        this.mode = mode;
        this.target = obj;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // suppressSwitchListener is false while the switch is set back, so
                // ScriptSwitchListener skips this change and sends no new command. The switch
                // returns to !flag, the state before the attempt.
                ScriptExecDialog scriptExecDialog = ((StartupScriptCallback) this.target).dialog;
                scriptExecDialog.suppressSwitchListener = false;
                scriptExecDialog.startupSwitch.setChecked(!this.flag);
                scriptExecDialog.suppressSwitchListener = true;
                TelriBexUtils.makeToast(scriptExecDialog.getContext(), scriptExecDialog.getContext().getString(R.string.script_startup_failed), 0).show();
                return;
            case 1:
                ClientActivity clientActivity = (ClientActivity) this.target;
                // flag true gives clipboard mode 1 and false gives 0. The mode is set before
                // pasting so the paste uses it.
                clientActivity.clipboardMode = !this.flag ? 0 : 1;
                clientActivity.pasteClipboardToDevice();
                return;
            default:
                WebPayayActivity webPayayActivity = (WebPayayActivity) this.target;
                // Only the first run while resumed is true finishes the activity, because the flag
                // is cleared at once and a second run does nothing.
                if (webPayayActivity.resumed) {
                    webPayayActivity.resumed = false;
                    // flag true returns RESULT_OK (-1) and false returns RESULT_CANCELED (0). Both
                    // results carry orderNo under "orderno".
                    if (this.flag) {
                        Intent intent = new Intent();
                        intent.putExtra("orderno", webPayayActivity.orderNo);
                        webPayayActivity.setResult(-1, intent);
                        webPayayActivity.finish();
                        return;
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("orderno", webPayayActivity.orderNo);
                    webPayayActivity.setResult(0, intent2);
                    webPayayActivity.finish();
                    return;
                }
                return;
        }
    }
}
