/*
 * Base for unchecked failures whose fillInStackTrace returns itself, so no stack is captured.
 */
package app.subscription;

public abstract class UncheckedFailure extends RuntimeException {
    public UncheckedFailure(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
