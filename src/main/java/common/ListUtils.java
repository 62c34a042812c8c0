package common;

import java.util.Collection;

public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The number of elements; null counts as empty.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
