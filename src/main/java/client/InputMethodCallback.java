package client;

import app.net.RequestCallback;
import app.pipe.UdpSession;

/**
 * Takes the phone's answer to "settings get secure default_input_method": records whether the
 * phone types with the cloud IME (com.android.ime), which is what lets text from this page reach
 * the phone's input fields, and then passes the answer on to next.
 */
public final class InputMethodCallback implements RequestCallback {
    public final UdpSession session;
    public final int kind;
    public final RequestCallback next;

    public InputMethodCallback(UdpSession session, int kind, RequestCallback next) {
        this.session = session;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public void onSuccess(Object result) {
        String reply = result == null ? "" : result.toString().trim();
        UdpSession.imeIsAndroidIme = reply.contains("com.android.ime");
        if (next != null) {
            next.onSuccess(reply);
        }
    }

    @Override
    public void onFailure3(int errorCode, String errorMsg) {
        UdpSession.imeIsAndroidIme = false;
        if (next != null) {
            next.onFailure3(errorCode, errorMsg);
        }
    }
}
