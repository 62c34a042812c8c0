package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

import n6.DisposableHandle;

public enum DisposableHelper implements DisposableHandle {
    DISPOSED;

    // Replaces the held handle with DISPOSED and disposes the previous one.
    public static void dispose(AtomicReference atomicReference) {
        DisposableHandle disposableHandle = (DisposableHandle) atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        // The get() check skips the swap when the reference is already disposed. getAndSet lets
        // only one caller receive the old handle and dispose it.
        if (disposableHandle != disposableHelper) {
            DisposableHandle previous = (DisposableHandle) atomicReference.getAndSet(disposableHelper);
            if (previous != disposableHelper && previous != null) {
                previous.dispose();
            }
        }
    }

    /**
     * DISPOSED holds nothing, so disposing it does nothing.
     */
    @Override // n6.DisposableHandle
    public final void dispose() {
    }
}
