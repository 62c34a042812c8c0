package app.telribex;

import android.webkit.JavascriptInterface;

import app.location.LocationHost;
import app.render.overlay.CallbackHub;
import app.subscribe.RiskReportClient;

public final class GpsBridge {
    public final LocationHost host;

    public GpsBridge(LocationHost host) {
        this.host = host;
    }

    /**
     * Called from page JavaScript on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void sendPos(String latitude, String longitude) {
        if (this.host != null) {
            // Both values must parse as numbers and contain no whitespace. This keeps them from
            // adding extra words or lines to the command.
            if (!isCoordinate(latitude) || !isCoordinate(longitude)) {
                return;
            }
            // Example: "31.2" and "121.5" give "set_gps 31.2 121.5" followed by a newline.
            String str = "set_gps " + latitude + " " + longitude + "\n";
            CallbackHub.getInstance();
            RiskReportClient riskReportClient = new RiskReportClient(16);
            CallbackHub.encryptAndSend(str, riskReportClient);
        }
    }

    private static boolean isCoordinate(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // Rejects spaces and control characters, which parseDouble would otherwise trim and
            // accept.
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
