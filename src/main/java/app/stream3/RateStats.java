package app.stream3;

/**
 * Frame statistics of one stream session, guarded by its own monitor. StreamSession.reset seeds
 * them when the stream connects; the receive thread counts frames per one-second window.
 */
public final class RateStats {
    public boolean enabled;
    public int width;
    public int height;
    public int fps;
    public int level;
    public long startTime;
    public long lastChangeTime;
    public long windowStart;
    public int windowFrames;
    public int windowDrops;
    public int windowLate;
    public long lastCheckTime;
    public int stableCount;
    public boolean lowered;
    public long lastLowerTime;
    public long lastRaiseTime;
    public boolean probing;
    public long probeStartTime;
    public long probeFrames;
    public long probeDrops;
    public int lateStreak;
    public int dropStreak;
    public int goodStreak;
    public double targetRate;

    /** Frames per second expected at a level: every level halves the frame rate. */
    public static double rateFor(int fps, int level) {
        return (double) Math.max(1, fps) / (1 << Math.max(0, Math.min(level, 4)));
    }

    /**
     * Counts one video frame (dropped or shown). When a one-second window closes its frame rate is
     * compared with targetRate and the streaks are updated.
     */
    public final synchronized void record(long now, boolean dropped) {
        if (!enabled) {
            return;
        }
        if (windowStart == 0L) {
            windowStart = now;
        }
        windowFrames++;
        if (dropped) {
            windowDrops++;
        }
        if (now - windowStart < 1000L) {
            return;
        }
        double rate = windowFrames * 1000.0d / (now - windowStart);
        if (windowDrops > 0) {
            dropStreak++;
            goodStreak = 0;
        } else if (rate < targetRate) {
            lateStreak++;
            windowLate++;
            goodStreak = 0;
        } else {
            goodStreak++;
            dropStreak = 0;
            lateStreak = 0;
            stableCount++;
        }
        lastCheckTime = now;
        windowStart = now;
        windowFrames = 0;
        windowDrops = 0;
    }
}
