package app.task;

import app.handle.NoOpHandle;
import app.stream.StreamSource;
import app.subscription.InnerObserver;

public final class EmptyTask extends StreamSource {
    /**
     * This instance is shared. It completes each subscriber immediately without emitting anything.
     */
    public static final EmptyTask EMPTY = new EmptyTask();

    @Override
    public final void subscribeActual(InnerObserver o) {
        o.onSubscribe(NoOpHandle.INSTANCE);
        o.onComplete();
    }
}
