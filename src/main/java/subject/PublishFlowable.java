/*
 * Completable that tracks subscribers in a copy-on-write array held by an AtomicReference.
 * subscribeActual appends a SubscriptionDisposable to a fresh copy, and remove builds a copy
 * without it. Both retry compareAndSet until no other thread changed the array in between. When
 * the array is TERMINATED, a new subscriber is completed at once instead of being added.
 */
package subject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;

public final class PublishFlowable extends Completable {
    /**
     * EMPTY and TERMINATED are both zero-length arrays compared by identity, so only TERMINATED
     * marks the end.
     */
    public static final SubscriptionDisposable[] EMPTY = new SubscriptionDisposable[0];
    public static final SubscriptionDisposable[] TERMINATED = new SubscriptionDisposable[0];

    public final AtomicReference<SubscriptionDisposable[]> subscribers;
    public final AtomicBoolean onceFlag = new AtomicBoolean();

    public PublishFlowable() {
        this.subscribers = new AtomicReference<SubscriptionDisposable[]>(EMPTY);
    }

    @Override
    protected final void subscribeActual(CompletableObserver t) {
        SubscriptionDisposable ps = new SubscriptionDisposable(t, this);
        t.onSubscribe(ps);
        while (true) {
            SubscriptionDisposable[] a = subscribers.get();
            if (a == TERMINATED) {
                t.onComplete();
                return;
            }
            int n = a.length;
            SubscriptionDisposable[] b = new SubscriptionDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;
            if (subscribers.compareAndSet(a, b)) {
                // A dispose that ran between onSubscribe and the append found nothing to remove,
                // so the entry just added is taken out here.
                if (ps.get() == null) {
                    remove(ps);
                }
                break;
            }
        }
    }

    public void remove(SubscriptionDisposable ps) {
        while (true) {
            SubscriptionDisposable[] a = subscribers.get();
            int n = a.length;
            // An empty array, EMPTY or TERMINATED, is left as is, so the TERMINATED marker is
            // never replaced.
            if (n != 0) {
                int j = -1;
                for (int i = 0; i < n; i++) {
                    if (a[i] == ps) {
                        j = i;
                        break;
                    }
                }

                if (j >= 0) {
                    SubscriptionDisposable[] b;
                    if (n == 1) {
                        b = EMPTY;
                    } else {
                        // Removing B from [A, B, C] (j = 1) copies a[0] to b[0], then a[2] to
                        // b[1], which gives [A, C].
                        b = new SubscriptionDisposable[n - 1];
                        System.arraycopy(a, 0, b, 0, j);
                        System.arraycopy(a, j + 1, b, j, n - j - 1);
                    }

                    if (subscribers.compareAndSet(a, b))
                        break;
                    continue;
                }
                break;
            }
            break;
        }
    }
}
