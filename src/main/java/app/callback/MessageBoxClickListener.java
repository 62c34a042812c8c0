/*
 * Click handler for MessageBoxActivity that either just goes back or returns a delete request for
 * the shown message to the caller.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.example.webrtccloudgame.ui.MessageBoxActivity;

public final class MessageBoxClickListener implements View.OnClickListener {
    public final MessageBoxActivity activity;
    public final int len;
    public MessageBoxClickListener(MessageBoxActivity messageBoxActivity, int i) {
        this.len = i;
        this.activity = messageBoxActivity;
    }

    public final void onClick(View view) {
        switch (this.len) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                Intent intent = new Intent();

                MessageBoxActivity activity = this.activity;
                intent.putExtra("id", activity.messageId);
                intent.putExtra("delete", true);
                // -1 is Activity.RESULT_OK. The result, carrying the message id and the delete
                // flag, is set before onBackPressed so it is in place when the activity finishes.
                activity.setResult(-1, intent);
                activity.onBackPressed();
                return;
        }
    }
}
