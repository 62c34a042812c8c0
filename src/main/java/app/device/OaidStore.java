package app.device;

/**
 * The advertising id (OAID) last read from the phone maker's service; empty when the read found
 * no service, null before any read.
 */
public final class OaidStore {
    public static String oaid;

    private OaidStore() {
    }
}
