package subject;

import androidx.appcompat.widget.z_2;

import app.func.NotificationFilter;
import disposable.DisposableHandle;
import notification.Completion;
import notification.ErrorNotification;
import reactive.ErrorListener;

/**
 * One subscriber of a PublishSubject. It replays the latest value on subscribe, then receives live
 * values.
 */
public final class SubjectSubscription implements DisposableHandle, NotificationFilter {
    public final ErrorListener downstream;

    public final PublishSubject parent;

    /**
     * Set once the first live value passes the locked path. After that, emit skips the lock
     * entirely.
     */
    public boolean fastPath;

    public boolean emitting;

    // set while the initial value is being replayed; later values are queued meanwhile
    public boolean queueing;

    /**
     * Holds values that arrive while queueing is set. The subscribing thread drains it.
     */
    public z_2 pendingQueue;

    public volatile boolean cancelled;

    /**
     * Version of the replayed value. A live emit carrying the same version has already been
     * delivered.
     */
    public long index;

    public SubjectSubscription(ErrorListener actual, PublishSubject parent) {
        this.downstream = actual;
        this.parent = parent;
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;
            this.parent.remove(this);
        }
    }

    @Override
    public boolean test(Object object) {
        if (cancelled) {
            return true;
        } else if (object == Completion.COMPLETE) {
            downstream.onComplete();
            return true;
        } else if (object instanceof ErrorNotification) {
            downstream.onError(((ErrorNotification) object).error);
            return true;
        }
        downstream.onNext(object);
        return false;
    }

    public void emit(Object msg, long index) {
        if (cancelled) {
            return;
        }
        if (!fastPath) {
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                // Skips the value captured by the replay so it is not delivered twice.
                if (this.index == index) {
                    return;
                }
                if (queueing) {
                    z_2 q = pendingQueue;
                    if (q == null) {
                        q = new z_2();
                        pendingQueue = q;
                    }
                    q.c(msg);
                    return;
                }
                emitting = true;
            }
            fastPath = true;
        }
        test(msg);
    }
}
