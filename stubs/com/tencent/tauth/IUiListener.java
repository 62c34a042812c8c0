// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves:
// receives the outcome of a QQ call such as login.
package com.tencent.tauth;

public interface IUiListener {
    /** The call succeeded; for login the response is a JSONObject with the token fields. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
