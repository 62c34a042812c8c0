package app.task;

import app.base.DispatchListener;
import autodispose2.ScopeProvider;
import app.subscription.InnerObserver;

import autodispose2.OutsideScopeException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * The kind field selects the behaviour, and value must match it. For kind 0 it is a
 * DispatchListener whose target is a ScopeProvider. For kind 1 it is an Exception. For any
 * other kind it is the upstream cast below.
 */
public final class ResultDispatcher extends Completable {
    public final int kind;
    public final Object value;

    public ResultDispatcher(int k, Object v) {
        kind = k;
        value = v;
    }

    // 0: builds the source lazily, 1: emits the stored error, otherwise subscribes to the wrapped upstream.
    @Override
    protected final void subscribeActual(CompletableObserver o) {
        switch (kind) {
            case 0: {
                CompletableSource src;
                try {
                    final ScopeProvider listener = (ScopeProvider) ((DispatchListener) value).target;
                    try {
                        src = listener.requestScope();
                    } catch (OutsideScopeException e) {
                        // An OutsideScopeException during building becomes a kind-1 source, so the
                        // observer still gets onSubscribe before onError.
                        src = new ResultDispatcher(1, e);
                    }
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    // Any other failure, including a mismatched value type, reaches the observer
                    // only after a no-op subscription.
                    o.onSubscribe(EmptyDisposable.INSTANCE);
                    o.onError(t);
                    return;
                }
                src.subscribe(o);
                return;
            }
            case 1: {
                o.onSubscribe(EmptyDisposable.INSTANCE);
                o.onError((Exception) value);
                return;
            }
            default: {
                final InnerObserver holder = new InnerObserver(o);
                ((Observable) value).subscribe(holder);
            }
        }
    }
}
