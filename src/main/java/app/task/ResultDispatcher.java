package app.task;

import app.base.DispatchListener;
import app.dispatch2.CallbackDispatcher;
import app.handle.NoOpHandle;
import app.stream.StreamSource;
import app.subscription.InnerObserver;
import app.subscription.UncheckedFailure;

/**
 * The kind field selects the behaviour, and value must match it. For kind 0 it is a
 * DispatchListener whose target is a CallbackDispatcher. For kind 1 it is an Exception. For any
 * other kind it is the upstream cast below.
 */
public final class ResultDispatcher extends StreamSource {
    public final int kind;
    public final Object value;

    public ResultDispatcher(int k, Object v) {
        kind = k;
        value = v;
    }

    // 0: builds the source lazily, 1: emits the stored error, otherwise subscribes to the wrapped upstream.
    @Override
    public final void subscribeActual(InnerObserver o) {
        switch (kind) {
            case 0: {
                StreamSource src;
                try {
                    final CallbackDispatcher listener = (CallbackDispatcher) ((DispatchListener) value).target;
                    try {
                        src = listener.buildLifecycleSource();
                    } catch (UncheckedFailure e) {
                        // An UncheckedFailure during building becomes a kind-1 source, so the
                        // observer still gets onSubscribe before onError.
                        src = new ResultDispatcher(1, e);
                    }
                } catch (Throwable t) {
                    android.support.v4.media.session.a_2.w(t);
                    // Any other failure, including a mismatched value type, reaches the observer
                    // only after a no-op subscription.
                    o.onSubscribe(NoOpHandle.INSTANCE);
                    o.onError(t);
                    return;
                }
                src.subscribe(o);
                return;
            }
            case 1: {
                o.onSubscribe(NoOpHandle.INSTANCE);
                o.onError((Exception) value);
                return;
            }
            default: {
                final InnerObserver holder = new InnerObserver(o);
                ((m6.c) value).g(holder);
            }
        }
    }
}
