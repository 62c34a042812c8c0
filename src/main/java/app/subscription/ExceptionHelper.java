/*
 * Holds the shared sentinel that ErrorCollector swaps in on termination.
 */
package app.subscription;

public abstract class ExceptionHelper {
    public static final TerminatedException TERMINATED = new TerminatedException("No further exceptions");
}
