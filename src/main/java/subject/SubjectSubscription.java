/*
 * Per-observer link of PublishSubject. emit receives each value with its version and either
 * buffers it in pendingQueue while the initial replay runs or passes it to test. test forwards the
 * value to the observer and reports whether delivery is finished. After the first direct emission,
 * fastPath lets later emits skip locking.
 */
package subject;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList.NonThrowingPredicate;
import io.reactivex.rxjava3.internal.util.NotificationLite;

public final class SubjectSubscription implements Disposable, NonThrowingPredicate {
    public final Observer downstream;

    public final PublishSubject parent;

    /**
     * Once set, emit calls test without taking the monitor.
     */
    public boolean fastPath;

    /**
     * Set under the monitor by whichever of replay or emit delivers first. Replay backs off if it
     * finds the flag already set.
     */
    public boolean emitting;

    // set while the initial value is being replayed; later values are queued meanwhile
    public boolean queueing;

    public AppendOnlyLinkedArrayList pendingQueue;

    public volatile boolean cancelled;

    /**
     * Version of the value delivered by replay. An emit carrying the same version is a duplicate
     * and is dropped.
     */
    public long index;

    public SubjectSubscription(Observer actual, PublishSubject parent) {
        this.downstream = actual;
        this.parent = parent;
    }

    @Override
    public void dispose() {
        // A second call finds cancelled already set and does nothing.
        if (!cancelled) {
            cancelled = true;
            this.parent.remove(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    /**
     * Returning true stops forEachWhile, so draining halts after a terminal signal or
     * cancellation. Only plain items return false.
     */
    @Override
    public boolean test(Object object) {
        if (cancelled) {
            return true;
        } else if (NotificationLite.isComplete(object)) {
            downstream.onComplete();
            return true;
        } else if (NotificationLite.isError(object)) {
            downstream.onError(NotificationLite.getError(object));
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
                if (this.index == index) {
                    return;
                }
                if (queueing) {
                    AppendOnlyLinkedArrayList q = pendingQueue;
                    if (q == null) {
                        // The queue grows in linked chunks of four slots.
                        q = new AppendOnlyLinkedArrayList(4);
                        pendingQueue = q;
                    }
                    q.add(msg);
                    return;
                }
                emitting = true;
            }
            fastPath = true;
        }
        test(msg);
    }
}
