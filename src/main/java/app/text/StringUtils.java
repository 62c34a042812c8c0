package app.text;

/**
 * String joining helpers. Where an int is joined, the string comes first: concat(7, "item")
 * gives "item7".
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends both strings to what the builder already holds. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** Appends the prefix, then the number, to what the builder already holds. */
    public static String concat(StringBuilder builder, int value, String prefix) {
        return builder.append(prefix).append(value).toString();
    }
}
