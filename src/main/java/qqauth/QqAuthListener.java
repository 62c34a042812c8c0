package qqauth;

import org.json.JSONObject;

/**
 * The outcome of a QQ sign-in, as QqUiListener hands it on from the QQ SDK.
 */
public interface QqAuthListener {
    /** The sign-in succeeded; result holds access_token, expires_in and openid. */
    void onComplete(JSONObject result);

    /** The SDK reported an error. */
    void onFailure();

    /** The SDK reported a warning. */
    void onWarning();

    /** The user left the QQ sign-in. */
    void onCancel();
}
