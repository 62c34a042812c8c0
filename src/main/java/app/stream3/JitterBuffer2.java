package app.stream3;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Puts the video fragments back together. Fragments of a frame may come in any order; a frame is
 * complete when the fragment flagged last has arrived and no index before it is missing. Complete
 * frames leave in timestamp order. A frame still incomplete while more than MAX_PENDING newer
 * frames wait is given up: the frames after it cannot be decoded without it, so everything is
 * dropped until the next key frame, and lossPending asks the phone for one. While waiting, a
 * complete key frame is delivered at once and everything older is dropped.
 * The receive thread adds; the decode thread takes under the session's frameLock.
 */
public final class JitterBuffer2 {
    public static final int MAX_PENDING = 8;

    /** One H.264 access unit. */
    public static final class Frame {
        public final long timestamp;
        public final long pts;
        public final boolean key;
        public final byte[] data;

        public Frame(long timestamp, long pts, boolean key, byte[] data) {
            this.timestamp = timestamp;
            this.pts = pts;
            this.key = key;
            this.data = data;
        }
    }

    public final TreeMap<Long, FrameSlot> frames = new TreeMap<>();
    public final HashSet<Long> keyFrames = new HashSet<>();
    public final TreeMap<Long, Long> presentationTimes = new TreeMap<>();
    public final ArrayDeque<Frame> ready = new ArrayDeque<>();
    public long nextIndex = 0L;
    public boolean started = false;
    public boolean waitingForKey = true;
    public boolean lossPending = false;
    public long droppedFrames = 0L;

    /**
     * Adds one fragment; returns the number of frames that became ready. Call under the lock that
     * guards ready.
     */
    public final int add(PacketHeader header, byte[] data, int offset, int length) {
        long timestamp = header.timestamp;
        if (!started) {
            started = true;
            nextIndex = timestamp;
        }
        // Frames behind nextIndex were delivered or given up already.
        if ((int) (timestamp - nextIndex) < 0) {
            return 0;
        }
        FrameSlot slot = frames.get(timestamp);
        if (slot == null) {
            slot = new FrameSlot();
            frames.put(timestamp, slot);
        }
        byte[] copy = new byte[Math.max(0, length)];
        System.arraycopy(data, offset, copy, 0, copy.length);
        slot.packets.put(header.fragmentIndex, copy);
        if (header.isLast()) {
            slot.complete = true;
            slot.lastIndex = header.fragmentIndex;
        }
        if (header.isKey()) {
            keyFrames.add(timestamp);
        }
        presentationTimes.put(timestamp, header.pts);
        int before = ready.size();
        deliver();
        while (frames.size() > MAX_PENDING) {
            // The oldest frame waited too long: skip past it.
            long oldest = frames.firstKey();
            if ((int) (nextIndex - oldest) < 0) {
                nextIndex = oldest;
                giveUp();
            } else {
                drop(oldest);
                nextIndex = oldest + 1;
                giveUp();
            }
            deliver();
        }
        return ready.size() - before;
    }

    /** True once after a frame was given up: the caller asks for a key frame. */
    public final boolean takeLoss() {
        boolean loss = lossPending;
        lossPending = false;
        return loss;
    }

    public final Frame poll() {
        return ready.poll();
    }

    public final void clear() {
        frames.clear();
        keyFrames.clear();
        presentationTimes.clear();
        ready.clear();
        started = false;
        waitingForKey = true;
        lossPending = false;
    }

    /** From now on only a key frame may start the picture again. */
    public final void giveUp() {
        droppedFrames++;
        waitingForKey = true;
        lossPending = true;
    }

    private void deliver() {
        if (waitingForKey) {
            // Frames before a complete key frame are of no use while the picture waits for one.
            for (java.util.Map.Entry<Long, FrameSlot> entry : frames.entrySet()) {
                FrameSlot slot = entry.getValue();
                long timestamp = entry.getKey();
                if (keyFrames.contains(timestamp) && slot.complete && slot.packets.size() == slot.lastIndex + 1) {
                    while (!frames.isEmpty() && frames.firstKey() < timestamp) {
                        drop(frames.firstKey());
                        droppedFrames++;
                    }
                    nextIndex = timestamp;
                    break;
                }
            }
        }
        while (true) {
            FrameSlot slot = frames.get(nextIndex);
            if (slot == null || !slot.complete || slot.packets.size() != slot.lastIndex + 1) {
                return;
            }
            long timestamp = nextIndex;
            boolean key = keyFrames.contains(timestamp);
            Long pts = presentationTimes.get(timestamp);
            drop(timestamp);
            nextIndex++;
            if (waitingForKey && !key) {
                droppedFrames++;
                continue;
            }
            waitingForKey = false;
            int size = 0;
            for (byte[] part : slot.packets.values()) {
                size += part.length;
            }
            byte[] unit = new byte[size];
            int at = 0;
            Iterator<byte[]> parts = slot.packets.values().iterator();
            while (parts.hasNext()) {
                byte[] part = parts.next();
                System.arraycopy(part, 0, unit, at, part.length);
                at += part.length;
            }
            ready.add(new Frame(timestamp, pts == null ? 0L : pts, key, unit));
        }
    }

    private void drop(long timestamp) {
        frames.remove(timestamp);
        keyFrames.remove(timestamp);
        presentationTimes.remove(timestamp);
    }
}
