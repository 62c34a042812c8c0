package text.bidi;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public abstract class TextDirectionHeuristics {
    public static final TextDirectionHeuristicCompat FIRST_STRONG_LTR;
    public static final TextDirectionHeuristicCompat FIRST_STRONG_RTL;
    public static final TextDirectionHeuristicCompat LTR;
    public static final TextDirectionHeuristicCompat RTL;

    static {
        // LTR and RTL are fixed directions. The two FIRST_STRONG constants share one
        // first-strong heuristic and differ only in the default direction.
        LTR = TextDirectionHeuristicsCompat.LTR;
        RTL = TextDirectionHeuristicsCompat.RTL;
        FIRST_STRONG_LTR = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        FIRST_STRONG_RTL = TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL;
    }
}
