package app.common;

/**
 * Helpers for enums that the shrinker turned into plain ints: the constant with ordinal k is the
 * int k + 1, and 0 stands for null. Also the StringBuilder starters the shrinker merged in here.
 */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    /** The ordinal of a constant kept as an int. 0 (null) throws NullPointerException. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** All constants of such an enum with the given count, in declaration order: 1 to count. */
    public static int[] values(int count) {
        int[] constants = new int[count];
        for (int i = 0; i < count; i++) {
            constants[i] = i + 1;
        }
        return constants;
    }

    /** A builder that starts with the given text, for appending a suffix. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** A builder that starts with the given prefix (for example a currency sign). */
    public static StringBuilder prefixed(String prefix) {
        return new StringBuilder(prefix);
    }

    /** A builder holding first followed by second: ("A", " - ") gives "A - ". */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
