/*
 * Relays values from a main source downstream and, once subscribed, also subscribes an
 * InnerObserver to a CompletableSource; the first terminal event from either side ends both. The
 * AtomicInteger value acts as a work counter: onNext raises it to 1 while emitting, and onError
 * and onComplete increment it. Whichever terminal signal sees zero delivers the terminal event. An
 * onNext that finds the counter raised when it finishes delivers the event instead. Errors gather
 * in the ErrorCollector and reach downstream once, through terminate().
 */
package app.subscription;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.EndConsumerHelper;

public final class ResumeObserver extends AtomicInteger implements Observer, Disposable {
    /**
     * The completable subscribed in onSubscribe through an InnerObserver of kind 0.
     */
    public final CompletableSource source;
    /**
     * Holds the handle passed to onSubscribe. DISPOSED here is what isDisposed checks, and the
     * inner observer's completion sets it.
     */
    public final AtomicReference downstreamDisposable = new AtomicReference();
    public final Observer downstream;

    public ResumeObserver(CompletableSource source, Observer errorListener) {
        this.source = source;
        this.downstream = errorListener;
    }

    @Override
    public final void onError(Throwable th) {
        if (!isDisposed()) {
            // dispose makes isDisposed true at once, so later signals are ignored. The handle it
            // replaces is disposed too.
            DisposableHelper.dispose(this.downstreamDisposable);
            DisposableHelper.dispose(this.upstreamDisposable);
            ErrorCollector errorCollector = this.errors;
            TerminatedException terminatedException = ExceptionHelper.TERMINATED;
            while (true) {
                Throwable current = (Throwable) errorCollector.get();
                if (current != ExceptionHelper.TERMINATED) {
                    // Errors that arrive before termination are combined, e.g. A followed by B is
                    // stored as CompositeException(A, B).
                    Throwable combined = current == null ? th : new CompositeException(current, th);
                    // Retries the compareAndSet while the stored value is unchanged; if another
                    // thread stored a new value, the outer loop rereads it and combines again.
                    do {
                        if (errorCollector.compareAndSet(current, combined)) {
                            // Only the first terminal signal is delivered downstream.
                            if (getAndIncrement() == 0) {
                                // terminate returns the combined errors and installs TERMINATED,
                                // so any later error takes the RxJavaPlugins branch below.
                                Throwable terminate = errorCollector.terminate();
                                this.downstream.onError(terminate);
                                return;
                            }
                            // A non-zero count means an onNext is still emitting; it sees the
                            // increment when it finishes and delivers the stored error itself.
                            return;
                        }
                    } while (errorCollector.get() == current);
                } else {
                    // Errors after termination go to the global RxJavaPlugins handler.
                    RxJavaPlugins.onError(th);
                    return;
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.downstreamDisposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstreamDisposable);
        DisposableHelper.dispose(this.downstreamDisposable);
    }

    @Override
    public final void onSubscribe(Disposable disposableHandle) {
        InnerObserver innerObserver = new InnerObserver(this);
        // Everything below runs only when setOnce accepts the inner observer. Downstream gets
        // this handle before the source is subscribed, so it can dispose before any signal
        // arrives.
        if (EndConsumerHelper.setOnce(this.upstreamDisposable, innerObserver, ResumeObserver.class)) {
            this.downstream.onSubscribe(this);
            this.source.subscribe(innerObserver);
            // The main handle is stored only after the inner subscribe. If the inner source
            // already terminated, DISPOSED is present, so the handle is disposed without a
            // double-subscription report.
            if (!this.downstreamDisposable.compareAndSet(null, disposableHandle)) {
                disposableHandle.dispose();
                if (this.downstreamDisposable.get() != DisposableHelper.DISPOSED) {
                    EndConsumerHelper.reportDoubleSubscription(ResumeObserver.class);
                }
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        // Skips the value once the counter has been raised by a terminal signal or another
        // emission.
        if (!isDisposed() && get() == 0 && compareAndSet(0, 1)) {
            Observer errorListener = this.downstream;
            errorListener.onNext(obj);
            // Example: the counter goes 0 to 1 on entry. If onComplete ran meanwhile it is 2,
            // decrementAndGet returns 1, and this thread delivers the terminal event.
            if (decrementAndGet() != 0) {
                Throwable terminate = this.errors.terminate();
                if (terminate != null) {
                    errorListener.onError(terminate);
                } else {
                    errorListener.onComplete();
                }
                // lazySet is enough here, since the counter stays non-zero and no later onNext can
                // emit.
                this.downstreamDisposable.lazySet(DisposableHelper.DISPOSED);
                DisposableHelper.dispose(this.upstreamDisposable);
            }
        }
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // Marked before the counter check, so isDisposed is true for any later signal.
            this.downstreamDisposable.lazySet(DisposableHelper.DISPOSED);
            DisposableHelper.dispose(this.upstreamDisposable);
            if (getAndIncrement() == 0) {
                // A non-null result means an error was stored concurrently; it is delivered in
                // place of completion.
                Throwable terminate = this.errors.terminate();
                Observer errorListener = this.downstream;
                if (terminate != null) {
                    errorListener.onError(terminate);
                } else {
                    errorListener.onComplete();
                }
            }
        }
    }

    /**
     * Holds the InnerObserver once setOnce accepts it, and DISPOSED after either side terminates.
     */
    public final AtomicReference upstreamDisposable = new AtomicReference();
    public final ErrorCollector errors = new ErrorCollector();
}
