package app.pipe;

import java.util.HashSet;
import java.util.function.BiConsumer;

/**
 * Fits Map.forEach: it copies each key into the given set and ignores the value.
 */
public final class KeyCollector implements BiConsumer<String, RemoteConnection> {
    public final HashSet<String> keys;

    public KeyCollector(HashSet<String> keys) {
        this.keys = keys;
    }

    @Override
    public final void accept(String key, RemoteConnection value) {
        keys.add(key);
    }
}
