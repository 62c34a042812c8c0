/*
 * Observable that is also an Observer. Each item or terminal signal it receives is stored as the
 * latest value and pushed to every current SubjectSubscription. Each new subscriber first gets
 * that stored value replayed. A version counter is changed under the write lock and read together
 * with the value under the read lock, which lets a subscriber skip the one emission it already got
 * through replay. Terminal signals swap the subscriber array for TERMINATED, so later subscribers
 * get the terminal event immediately.
 */
package subject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class PublishSubject extends Observable implements Observer {

    public final Lock readLock;
    public final Lock writeLock;
    public final AtomicReference<SubjectSubscription[]> subscribers;
    /**
     * Holds the last item, or a NotificationLite error or completion once terminated. It is null
     * until the first signal.
     */
    public final AtomicReference<Object> latestValue;
    public final AtomicReference<Throwable> terminalState;

    public static final SubjectSubscription[] EMPTY_SUBSCRIBERS = new SubjectSubscription[0];
    public static final SubjectSubscription[] TERMINATED = new SubjectSubscription[0];

    /**
     * Incremented for every stored value. After two onNext calls it is 2, and a subscriber that
     * replayed at version 2 ignores an emit tagged 2.
     */
    public long version;

    public PublishSubject() {
        ReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
        this.subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
        this.latestValue = new AtomicReference<>();
        this.terminalState = new AtomicReference<>();
    }

    @Override
    public void onNext(Object item) {
        if (item == null) {
            throw ExceptionHelper.createNullPointerException("onNext called with a null value.");
        }
        // Items that arrive after a terminal signal are dropped without notice.
        if (terminalState.get() != null) {
            return;
        }
        // Value and version are written together under the write lock, so a reader holding the
        // read lock never pairs a new value with an old version.
        writeLock.lock();
        try {
            version++;
            latestValue.lazySet(item);
        } finally {
            writeLock.unlock();
        }

        for (SubjectSubscription subscriber : subscribers.get()) {
            subscriber.emit(item, version);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable == null) {
            throw ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        }
        // Only the first terminal signal wins the compareAndSet. The loop retries only while the
        // state is still null.
        do {
            if (terminalState.compareAndSet(null, throwable)) {
                Object notification = NotificationLite.error(throwable);
                writeLock.lock();
                try {
                    version++;
                    latestValue.lazySet(notification);
                } finally {
                    writeLock.unlock();
                }
                // getAndSet limits the notified set to the subscribers present at termination.
                // Anyone who subscribes later sees TERMINATED and is signalled directly.
                for (SubjectSubscription subscriber : subscribers.getAndSet(TERMINATED)) {
                    subscriber.emit(notification, version);
                }
                return;
            }
        } while (terminalState.get() == null);
        // An error that arrives after termination cannot reach any subscriber, so it goes to the
        // global RxJava error handler.
        RxJavaPlugins.onError(throwable);
    }

    @Override
    public void onComplete() {
        // ExceptionHelper.TERMINATED in terminalState marks completion as opposed to an error.
        while (!terminalState.compareAndSet(null, ExceptionHelper.TERMINATED)) {
            // A completion that arrives after any terminal signal is ignored.
            if (terminalState.get() != null) {
                return;
            }
        }
        Object notification = NotificationLite.complete();
        writeLock.lock();
        try {
            version++;
            latestValue.lazySet(notification);
        } finally {
            writeLock.unlock();
        }
        for (SubjectSubscription subscriber : subscribers.getAndSet(TERMINATED)) {
            subscriber.emit(notification, version);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Once terminated, a new upstream is disposed at once, since nothing more can be
        // forwarded.
        if (terminalState.get() != null) {
            disposable.dispose();
        }
    }

    @Override
    protected final void subscribeActual(Observer t) {
        SubjectSubscription ps = new SubjectSubscription(t, this);
        t.onSubscribe(ps);
        while (true) {
            SubjectSubscription[] a = subscribers.get();
            if (a == TERMINATED) {
                Throwable e = terminalState.get();
                // An identity check against ExceptionHelper.TERMINATED tells completion apart from
                // a real error.
                if (e == ExceptionHelper.TERMINATED) {
                    t.onComplete();
                } else {
                    t.onError(e);
                }
                return;
            }
            int n = a.length;
            SubjectSubscription[] b = new SubjectSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;
            if (subscribers.compareAndSet(a, b)) {
                // Disposed during onSubscribe, its own remove may have run before the append, so
                // it is removed again here.
                if (ps.cancelled) {
                    remove(ps);
                    return;
                }
                // replay the latest value to the new subscriber
                Object value;
                synchronized (ps) {
                    if (ps.cancelled) {
                        return;
                    }
                    // An emit has already delivered a newer value directly, so replaying the older
                    // one now would put it out of order.
                    if (ps.emitting) {
                        return;
                    }
                    PublishSubject owner = ps.parent;
                    Lock lock = owner.readLock;
                    lock.lock();
                    ps.index = owner.version;
                    value = owner.latestValue.get();
                    lock.unlock();
                    // queueing makes concurrent emit calls buffer into pendingQueue while the
                    // replayed value is delivered outside the lock.
                    ps.queueing = value != null;
                    ps.emitting = true;
                }
                // test returns true for a terminal or cancelled replay, and then nothing queued is
                // delivered.
                if (value != null && !ps.test(value)) {
                    // drain values that were queued during the replay
                    drain:
                    while (!ps.cancelled) {
                        AppendOnlyLinkedArrayList q;
                        synchronized (ps) {
                            q = ps.pendingQueue;
                            // With nothing left queued, queueing is switched off under the lock,
                            // so the next emit delivers directly.
                            if (q == null) {
                                ps.queueing = false;
                                return;
                            }
                            ps.pendingQueue = null;
                        }
                        // Hands each queued value to ps in order and stops at the first terminal one.
                        q.forEachWhile(ps);
                    }
                }
                return;
            }
        }
    }

    /**
     * Copy-on-write removal, retried until compareAndSet succeeds. Empty arrays, including
     * TERMINATED, and absent entries are left unchanged.
     */
    public void remove(SubjectSubscription ps) {
        while (true) {
            SubjectSubscription[] a = subscribers.get();
            int n = a.length;
            if (n == 0) {
                return;
            }
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            SubjectSubscription[] b;
            if (n == 1) {
                b = EMPTY_SUBSCRIBERS;
            } else {
                b = new SubjectSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }
}
