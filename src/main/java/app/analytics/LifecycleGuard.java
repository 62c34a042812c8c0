package app.analytics;

import java.util.Collections;
import java.util.Map;

public final class LifecycleGuard {
    public static final LifecycleGuard INSTANCE;
    public boolean initialized;

    static {
        LifecycleGuard lifecycleGuard = new LifecycleGuard();
        Map map = Collections.EMPTY_MAP;
        // INSTANCE starts initialized, so initOnce on it returns at once. The branch runs only for
        // an instance whose flag is still false.
        lifecycleGuard.initialized = true;
        INSTANCE = lifecycleGuard;
    }

    /**
     * Marks the guard done when a request could not be built, so no callback will run initOnce
     * for it.
     */
    public final synchronized void release() {
        this.initialized = true;
    }

    public final synchronized void initOnce() {
        if (!this.initialized) {
            this.initialized = true;
            int i = AppConstants.VALUE;
            throw null;
        }
    }
}
