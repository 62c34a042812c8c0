/*
 * Holds VALUE, zero, set by a static initializer that on first use also initializes EventParams
 * and builds two objects.
 */
package app.analytics;

import app.render.overlay.CallbackHub;

public final class AppConstants {
    public static final int VALUE;

    static {
        VALUE = 0;
        new CallbackHub(1);
        EventParams params = EventParams.INSTANCE;
        new ApiResponseMapper(1);
        EventParams params2 = EventParams.INSTANCE;
        Math.max(1, 1024);
    }
}
