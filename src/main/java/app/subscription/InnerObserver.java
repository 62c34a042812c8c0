/*
 * Subscribes to a completable source for a parent, in one of two roles fixed by kind. In kind 0 it
 * keeps its own subscription handle in an AtomicReference and accepts only one. It reports
 * terminal signals to a ResumeObserver: errors go to its onError, and completion disposes the
 * ResumeObserver's main handle. In kind 1 it forwards every terminal signal to a
 * CompletableObserver and acts as that observer's Disposable, relaying dispose and isDisposed to
 * its upstream.
 */
package app.subscription;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

/**
 * The fields change meaning with kind. For kind 0, upstream is the ResumeObserver and parent is an
 * AtomicReference that holds the subscription. For kind 1, parent is the CompletableObserver it relays to and
 * upstream is the handle it was given.
 */
public final class InnerObserver implements Disposable, CompletableObserver, Observer {
    // 0: reports to a ResumeObserver, 1: relays to a parent CompletableObserver
    public final int kind;
    /**
     * Typed Object because its type depends on kind; each method casts it according to kind.
     */
    public Object parent;
    public Disposable upstream;

    public InnerObserver(CompletableObserver parentObserver) {
        this.kind = 1;
        this.parent = parentObserver;
    }

    public InnerObserver(ResumeObserver resumeObserver) {
        this.kind = 0;
        this.upstream = resumeObserver;
        this.parent = new AtomicReference();
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                ResumeObserver resumeObserver = (ResumeObserver) this.upstream;
                // lazySet rather than dispose: this observer is the value held in
                // upstreamDisposable and has already terminated, so only the marker is written
                // before the error is handed on.
                resumeObserver.upstreamDisposable.lazySet(DisposableHelper.DISPOSED);
                resumeObserver.onError(th);
                return;
            default:
                ((CompletableObserver) this.parent).onError(th);
                return;
        }
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Disposes the handle stored in parent and leaves the library's DISPOSED marker
                // there; isDisposed and onSubscribe compare against that same marker.
                io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose((AtomicReference) this.parent);
                return;
            default:
                this.upstream.dispose();
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposableHandle) {
        switch (this.kind) {
            case 0:
                AtomicReference atomicReference = (AtomicReference) this.parent;
                // compareAndSet stores only the first handle. If a handle or DISPOSED is already
                // there, the new one is disposed. Only a non-DISPOSED value, meaning a second
                // subscribe, is reported to RxJavaPlugins; being disposed early is silent. A
                // failed compareAndSet followed by a null read retries.
                while (!atomicReference.compareAndSet(null, disposableHandle)) {
                    if (atomicReference.get() != null) {
                        disposableHandle.dispose();
                        if (atomicReference.get() != io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED) {
                            String name = InnerObserver.class.getName();
                            RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
                        }
                        return;
                    }
                }
                return;
            default:
                this.upstream = disposableHandle;
                ((CompletableObserver) this.parent).onSubscribe(this);
                return;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.kind) {
            case 0:
                return ((AtomicReference) this.parent).get() == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
            default:
                // Kind 1 needs onSubscribe to have run first, because upstream is only set there.
                return this.upstream.isDisposed();
        }
    }

    /**
     * Values are ignored; both roles act only on subscription and terminal signals.
     */
    @Override
    public void onNext(Object obj) {
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                ResumeObserver resumeObserver = (ResumeObserver) this.upstream;
                resumeObserver.upstreamDisposable.lazySet(DisposableHelper.DISPOSED);
                // Disposing the main handle makes ResumeObserver.isDisposed true, so its later
                // signals are dropped; no terminal event is sent downstream from here.
                DisposableHelper.dispose(resumeObserver.downstreamDisposable);
                return;
            default:
                ((CompletableObserver) this.parent).onComplete();
                return;
        }
    }
}
