/*
 * Lets WebView JavaScript send a GPS position to UdpSession.currentGuest as a set_gps command;
 * nothing is sent for invalid coordinates, a null host or no current guest.
 */
package app.telribex;

import android.webkit.JavascriptInterface;

import app.account.SyncManager;
import app.pipe.UdpSession;

import com.zalverio.telribex.bean.GuestListBean;

public final class GpsBridge {
    public final SyncManager host;

    public GpsBridge(SyncManager host) {
        this.host = host;
    }

    @JavascriptInterface
    public void sendPos(String latitude, String longitude) {
        if (this.host != null) {
            if (!isCoordinate(latitude) || !isCoordinate(longitude)) {
                return;
            }
            // Fields are space-separated and the command ends at the newline, so a value
            // containing either would shift or split the command; isCoordinate rejects both.
            String str = "set_gps " + latitude + " " + longitude + "\n";
            // The position goes to the phone being streamed.
            GuestListBean guest = UdpSession.currentGuest;
            if (guest != null) {
                SyncManager.sendCommand(guest, str);
            }
        }
    }

    private static boolean isCoordinate(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // This check is needed because Double.parseDouble trims surrounding whitespace and
            // would accept "12.5\n".
            if (value.charAt(i) <= ' ') {
                return false;
            }
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
