/*
 * A single-constant enum whose DISPOSED value is both a no-op Disposable that reports itself
 * disposed and the marker that static dispose swaps into an AtomicReference. The previous handle
 * is disposed unless it was null or already the marker.
 */
package app.subscription;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    // Replaces the held handle with DISPOSED and disposes the previous one.
    public static void dispose(AtomicReference atomicReference) {
        Disposable disposableHandle = (Disposable) atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        if (disposableHandle != disposableHelper) {
            Disposable previous = (Disposable) atomicReference.getAndSet(disposableHelper);
            if (previous != disposableHelper && previous != null) {
                previous.dispose();
            }
        }
    }

    @Override // Disposable
    public final void dispose() {
    }

    @Override // Disposable
    public final boolean isDisposed() {
        return true;
    }
}
