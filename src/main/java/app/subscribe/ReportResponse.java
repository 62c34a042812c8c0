package app.subscribe;

/**
 * The device-risk report's answer as RiskReportClient.requestDeviceReport reads it: success (a),
 * result code (b), apdid (c), apdid token (d), the two drmSwitch flags (e, f), dynamic key (g),
 * time interval (h), webrtc url (i), an unused field left empty (j) and the degrade flag (k).
 */
public final class ReportResponse {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
}
