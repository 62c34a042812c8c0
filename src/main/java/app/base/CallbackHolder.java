package app.base;

/**
 * The callback is volatile and set under a lock, so other threads see the latest value.
 */
public abstract class CallbackHolder {
    public volatile ServiceCallbacks callback;

    public final synchronized void setCallback(ServiceCallbacks callbacks) {
        this.callback = callbacks;
    }

    public final synchronized boolean hasCallback() {
        return callback != null;
    }

    /**
     * Called by a screen when it creates its presenter, so results come back to that screen.
     */
    public final void attachView(ServiceCallbacks view) {
        setCallback(view);
    }

    public final boolean isViewAttached() {
        return hasCallback();
    }
}
