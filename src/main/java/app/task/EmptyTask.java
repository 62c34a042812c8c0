/*
 * Completable that completes as soon as it is subscribed; EMPTY is the one shared instance.
 */
package app.task;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class EmptyTask extends Completable {
    public static final EmptyTask EMPTY = new EmptyTask();

    @Override
    protected final void subscribeActual(CompletableObserver o) {
        // onSubscribe has to come before onComplete; the disposable does nothing.
        o.onSubscribe(EmptyDisposable.INSTANCE);
        o.onComplete();
    }
}
