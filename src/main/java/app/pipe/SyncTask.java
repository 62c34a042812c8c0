package app.pipe;

/**
 * Disconnects only if the session generation still equals the one captured at creation. A newer
 * session is left untouched.
 */
public final class SyncTask implements Runnable {
    public final StateCallback owner;
    public final long expectedStamp;

    public SyncTask(StateCallback cpCallback, long sessionID) {
        this.owner = cpCallback;
        this.expectedStamp = sessionID;
    }

    @Override
    public final void run() {
        UdpSession session = (UdpSession) owner.s;
        long stamp = expectedStamp;
        synchronized (session) {
            if (stamp != session.generation) {
                return;
            }
            // Reentrant: this lock is on the same monitor that is already held.
            synchronized (session) {
                session.disconnect(5, false);
            }
        }
    }
}
