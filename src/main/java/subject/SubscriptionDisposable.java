package subject;

import app.subscription.InnerObserver;

import java.util.concurrent.atomic.AtomicReference;

import disposable.DisposableHandle;

/**
 * Dispose handle that holds its parent flowable. A null value means it has been disposed.
 */
public final class SubscriptionDisposable extends AtomicReference<PublishFlowable> implements DisposableHandle {
    public final InnerObserver downstream;

    public SubscriptionDisposable(InnerObserver downstream, PublishFlowable parent) {
        this.downstream = downstream;
        lazySet(parent);
    }

    @Override
    public void dispose() {
        // getAndSet(null) makes dispose idempotent, so only the first call removes it from the
        // parent.
        PublishFlowable andSet = getAndSet(null);
        if (andSet != null) {
            andSet.remove(this);
        }
    }
}
