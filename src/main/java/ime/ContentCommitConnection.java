/*
 * Wraps an InputConnection so that rich content committed by an input method is first offered to a
 * DispatchListener. The content reaches the wrapped connection only when the listener returns
 * false.
 */
package ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.base.DispatchListener;
import app.ui.ListenerAdapter;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final DispatchListener callback;

    public ContentCommitConnection(InputConnection conn, DispatchListener callback) {
        super(conn, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo sourceUri, int buffer, Bundle controlTag) {
        ListenerAdapter messageVal = null;
        // Below API level 25, or when the content is null, the listener receives null instead of a
        // ListenerAdapter wrapping the content.
        if (sourceUri != null && Build.VERSION.SDK_INT >= 25) {
            ContentInfoHolder item = new ContentInfoHolder(sourceUri);
            messageVal = new ListenerAdapter(5, item);
        }
        if (callback.commitContentFromIme(messageVal, buffer, controlTag)) {
            return true;
        }
        return super.commitContent(sourceUri, buffer, controlTag);
    }
}
