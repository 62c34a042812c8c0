/*
 * Reorders frames by frame index and plays them strictly in order. drain writes each ready frame's
 * packets to the host controller's player, then moves on to the next index.
 */
package app.stream3;

import java.util.TreeMap;

public final class JitterBuffer {

    public final TreeMap<Long, FrameSlot> frames = new TreeMap<>();
    public long nextIndex = 0L;
    public boolean eof = false;

    public final void drain(EncoderHost host) {
        while (true) {
            FrameSlot slot = frames.get(nextIndex);
            if (slot == null) return;
            if (!slot.complete) return;
            // Counts packets rather than checking each key. A frame still short of lastIndex + 1
            // packets blocks every later frame until it fills.
            if (slot.packets.size() != slot.lastIndex + 1) return;
            for (int i = 0; i <= slot.lastIndex; i++) {
                byte[] bytes = slot.packets.get(i);
                if (bytes == null) continue;
                if (bytes.length <= 0) continue;
                int length = bytes.length;
                PlaybackController controller = host.controller;
                if (length > 0) {
                    controller.player.write(bytes, length);
                }
            }
            frames.remove(nextIndex);
            nextIndex++;
        }
    }
}
