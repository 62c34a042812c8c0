package app.guest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects the agent version each cloud phone reports to "get_version_number". reply keeps the
 * phone's answer to the command sent before the version query; versions maps a guest uuid to its
 * version, -1 when the phone gave none that could be read.
 */
public final class GuestVersionChecker {
    public String reply;
    public final Map<String, Integer> versions = new ConcurrentHashMap<>();
}
