package app.http;

import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Lets errors the program cannot recover from (VirtualMachineError, ThreadDeath, LinkageError)
 * through where a call's failure would otherwise be swallowed or passed on.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
