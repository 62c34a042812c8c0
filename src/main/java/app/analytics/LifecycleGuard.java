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

    public final synchronized void initOnce() {
        if (!this.initialized) {
            this.initialized = true;
            int i = AppConstants.VALUE;
            throw null;
        }
    }
}
