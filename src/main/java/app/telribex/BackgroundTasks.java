/*
 * Shares one single-thread executor, so tasks submitted to it run one at a time in submission
 * order, along with an atomic counter that starts at 0.
 */
package app.telribex;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTasks {
    public static final AtomicInteger counter;
    public static final ExecutorService executor;

    static {
        new HashMap<>();
        executor = Executors.newSingleThreadExecutor();
        counter = new AtomicInteger(0);
    }
}
