package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference {
    // Swaps in the terminal marker and returns the errors collected so far.
    public final Throwable terminate() {
        TerminatedException terminatedException = ExceptionHelper.TERMINATED;
        Throwable th = (Throwable) get();
        // Once the marker is in place it stays, so later calls return it without swapping again.
        if (th != ExceptionHelper.TERMINATED) {
            return (Throwable) getAndSet(ExceptionHelper.TERMINATED);
        }
        return th;
    }
}
