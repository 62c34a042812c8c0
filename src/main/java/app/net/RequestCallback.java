/*
 * Callback pair for request outcomes: a result on success, or an error code and message.
 */
package app.net;

/**
 * 网络请求回调接口
 */
public interface RequestCallback {
    void onSuccess(Object result);
    void onFailure3(int errorCode, String errorMsg);
}
