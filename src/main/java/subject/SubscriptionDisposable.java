/*
 * Disposable for a PublishFlowable subscriber that stores its parent in itself as an
 * AtomicReference. dispose clears it with getAndSet, so only the first of several racing calls
 * removes the entry. A null reference means disposed.
 */
package subject;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscriptionDisposable extends AtomicReference<PublishFlowable> implements Disposable {
    public final CompletableObserver downstream;

    public SubscriptionDisposable(CompletableObserver downstream, PublishFlowable parent) {
        this.downstream = downstream;
        lazySet(parent);
    }

    @Override
    public void dispose() {
        PublishFlowable andSet = getAndSet(null);
        if (andSet != null) {
            andSet.remove(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
