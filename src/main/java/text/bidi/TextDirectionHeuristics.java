package text.bidi;

import androidx.appcompat.app.o0_2;

public abstract class TextDirectionHeuristics {
    public static final o0_2 FIRST_STRONG_LTR;
    public static final o0_2 FIRST_STRONG_RTL;
    public static final o0_2 LTR;
    public static final o0_2 RTL;

    static {
        // LTR and RTL pass a null heuristic. The two FIRST_STRONG constants share one
        // DirectionHeuristic and differ only in the boolean.
        LTR = new o0_2(null, false);
        RTL = new o0_2(null, true);
        final DirectionHeuristic firstStrong = DirectionHeuristic.FIRST_STRONG;
        FIRST_STRONG_LTR = new o0_2(firstStrong, false);
        FIRST_STRONG_RTL = new o0_2(firstStrong, true);
    }
}
