/*
 * Holds the single SessionHolder instance, created once when the class is first initialized.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicLong;

public final class SessionHolder {
    public static final SessionHolder INSTANCE;

    static {
        SessionHolder holder = new SessionHolder();
        new AtomicLong(Long.MIN_VALUE);
        INSTANCE = holder;
    }
}
