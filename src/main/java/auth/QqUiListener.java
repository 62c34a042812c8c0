package auth;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import qqauth.QqAuthListener;

/**
 * The listener the QQ SDK calls back on a sign-in. It passes each outcome to the screen's
 * QqAuthListener; a success that is not a JSON object counts as a failure.
 */
public final class QqUiListener implements IUiListener {
    public final QqAuthListener listener;

    public QqUiListener(QqAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Object response) {
        if (response instanceof JSONObject) {
            listener.onComplete((JSONObject) response);
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onError(UiError error) {
        listener.onFailure();
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
