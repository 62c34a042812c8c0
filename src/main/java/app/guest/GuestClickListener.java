package app.guest;

import java.io.Serializable;

/**
 * Told the result of a request made for a guest: the caller's request code and the result.
 */
public interface GuestClickListener {
    void onResult(int requestCode, Serializable result);
}
