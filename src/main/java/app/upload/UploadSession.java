package app.upload;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;

/**
 * The cancel handle of one running upload. The upload thread registers the socket and the streams
 * it opens; cancel marks the session and closes them, so a connect, read or write that is blocked
 * ends at once with an IOException, which the thread then reports to nobody.
 */
public final class UploadSession {
    public volatile boolean cancelled;
    private final ArrayList<Closeable> tracked = new ArrayList<>();

    /**
     * Throws once the session is cancelled; the upload calls it between its steps.
     */
    public void checkCancelled() throws IOException {
        if (cancelled) {
            throw new InterruptedIOException("upload cancelled");
        }
    }

    /**
     * A resource tracked after the cancel is closed right away.
     */
    public void track(Closeable closeable) {
        boolean closeNow;
        synchronized (tracked) {
            closeNow = cancelled;
            if (!closeNow) {
                tracked.add(closeable);
            }
        }
        if (closeNow) {
            closeQuietly(closeable);
        }
    }

    public void cancel() {
        ArrayList<Closeable> toClose;
        synchronized (tracked) {
            cancelled = true;
            toClose = new ArrayList<>(tracked);
            tracked.clear();
        }
        for (Closeable closeable : toClose) {
            closeQuietly(closeable);
        }
    }

    /**
     * Null is ignored, and so is a failure to close.
     */
    public void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        synchronized (tracked) {
            tracked.remove(closeable);
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
