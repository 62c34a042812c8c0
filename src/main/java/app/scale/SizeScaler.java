/*
 * Returns 0 for level 0, otherwise 200·(1+|level|/maxHeap) capped at 500; for example, level 50
 * with maxHeap 100 gives 300.
 */
package app.scale;

public abstract class SizeScaler {
    public static int scale(int level, int maxHeap) {
        float f = (1.0f + ((float) Math.abs(level)) / ((float) maxHeap)) * 200.0f;
        if (level != 0) {
            return Math.min((int) f, 500);
        }
        return 0;
    }
}
