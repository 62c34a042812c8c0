package util;

import java.util.ArrayList;

/**
 * Products of the last product-list answer, kept for the process so a screen made later shows
 * them without asking again.
 */
public final class AppCache {
    public static final ArrayList products = new ArrayList();

    private AppCache() {
    }
}
