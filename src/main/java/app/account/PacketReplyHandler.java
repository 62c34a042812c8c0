package app.account;

import org.json.JSONException;
import org.json.JSONObject;

import app.contract.CloudPhoneView;
import app.net.RequestCallback;

/**
 * The phone's answer to a {"op":"get","status":...} request SyncManager.sendPacket sent. Like the
 * other status replies (ResponseHandler), the value is the reply's "result". Request codes 0 and 1
 * are switches (root, audio to microphone): the view gets onToggleResult(code, result is "1").
 * Code 2 is the resolution mode: the view gets onCommandResult(2, result), and a failed or
 * unreadable reply passes an empty value, which the view reads as mode 0.
 */
public final class PacketReplyHandler implements RequestCallback {
    public final int requestCode;
    public final SyncManager presenter;

    public PacketReplyHandler(int requestCode, SyncManager presenter) {
        this.requestCode = requestCode;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        String value = "";
        try {
            value = new JSONObject(String.valueOf(result).trim()).optString("result", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deliver(value);
    }

    /**
     * A switch keeps its sheet as it is; the resolution mode still goes on with an empty value.
     */
    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        if (this.requestCode == 2) {
            deliver("");
        }
    }

    private void deliver(String value) {
        if (!this.presenter.hasCallback()) {
            return;
        }
        CloudPhoneView view = (CloudPhoneView) this.presenter.callback;
        if (this.requestCode == 2) {
            view.onCommandResult(2, value);
        } else {
            view.onToggleResult(this.requestCode, "1".equals(value));
        }
    }
}
