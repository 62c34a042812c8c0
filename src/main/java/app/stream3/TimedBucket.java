/*
 * Holds byte arrays ordered by a long key under a timestamp fixed at construction, with flushed,
 * ready and count state.
 */
package app.stream3;

import java.util.TreeMap;

public final class TimedBucket {

    public final TreeMap<Long, byte[]> entries = new TreeMap<>();
    public final long timestamp;
    public boolean flushed = false;
    public boolean ready = false;
    public int count = 0;

    public TimedBucket(long time) {
        this.timestamp = time;
    }
}
