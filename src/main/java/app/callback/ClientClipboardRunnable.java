package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;

import app.telribex.TelriBexUtils;

public final class ClientClipboardRunnable implements Runnable {
    public final int action;
    /** 所属 Activity 引用 */
    public final ClientActivity activity;
    public final String text;

    public ClientClipboardRunnable(ClientActivity activity, String text, int action) {
        this.action = action;
        this.activity = activity;
        this.text = text;
    }

    @Override  // java.lang.Runnable
    public void run() {
        switch(this.action) {
            case 0: {
                ClientActivity activity = this.activity;
                TelriBexUtils.makeToast(activity.context, activity.getString(R.string.rtc_connection_failed_with_reason, this.text), 0).show();
                activity.finishAndRemoveTask();
                return;
            }
            default: {
                ClipboardManager clipboard = (ClipboardManager)this.activity.context.getApplicationContext().getSystemService("clipboard");
                clipboard.setPrimaryClip(ClipData.newPlainText(null, this.text));
                return;
            }
        }
    }
}
