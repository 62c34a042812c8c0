package app.streamtask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A fixed pool of worker threads for the screenshot downloads of the home page; the number
 * given is the pool size.
 */
public final class CommandTask {
    public final ExecutorService executor;

    public CommandTask(int threads) {
        this.executor = Executors.newFixedThreadPool(threads);
    }
}
