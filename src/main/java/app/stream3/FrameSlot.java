/*
 * Holds one frame's packets by index, with completion state for JitterBuffer.
 */
package app.stream3;

import java.util.TreeMap;

public final class FrameSlot {

    public final TreeMap<Integer, byte[]> packets = new TreeMap<>();
    public boolean complete = false;
    public int lastIndex = 0;
}
