package app.subscribe;

import java.util.Map;

/**
 * What RiskReportClient.requestDeviceReport sends to the device-risk report service: the os (a),
 * the device's apdid (b), apdid token (c), umid token (d), dynamic key (e), the collected device
 * data (f) and the rpc version (g).
 */
public final class ReportInput {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public Map f;
    public String g;
}
