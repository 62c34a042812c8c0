/*
 * Sentinel throwable whose fillInStackTrace returns itself, so no stack trace is captured.
 */
package app.subscription;

public final class TerminatedException extends Throwable {
    public TerminatedException(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
