/*
 * Immutable pair of an IP address string and a measured latency; toString prints both and quotes
 * the address.
 */
package app.net;

public final class LatencyResult {
    public final String ipAddress;
    public final long latency;

    public LatencyResult(String ipAddress, long latency) {
        this.ipAddress = ipAddress;
        this.latency = latency;
    }


    @Override
    public String toString() {
        return "LatencyResult{" +
                "ipAddress='" + ipAddress + '\'' +
                ", latency=" + latency +

                '}';
    }
}
