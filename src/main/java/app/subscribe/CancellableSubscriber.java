/*
 * Bridges one retrofit Call to an RxJava Observer. A response is emitted with onNext and then
 * onComplete, a failure goes to onError, and dispose cancels the call. The cancelled and done
 * flags decide whether a callback still reaches the observer. Errors thrown by the observer itself
 * go to RxJavaPlugins.onError, combined in a CompositeException with the first error when there
 * are two.
 */
package app.subscribe;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CancellableSubscriber
   implements Disposable, Callback {
   /**
    * Volatile so a cancel set by dispose on another thread is seen by the callbacks.
    */
   public volatile boolean cancelled;
   /**
    * Set just before onComplete, so a throw from onComplete is treated as coming after completion.
    */
   public boolean done;
   public final Call call;
   public final Observer observer;

   public CancellableSubscriber(Call call, Observer observer) {
      this.done = false;
      this.call = call;
      this.observer = observer;
   }

   @Override
   public final void dispose() {
      this.cancelled = true;
      this.call.cancel();
   }

   @Override
   public final boolean isDisposed() {
      return this.cancelled;
   }

   @Override
   public final void onResponse(Call call, Response response) {
      if (!this.cancelled) {
         try {
            this.observer.onNext(response);
            // Checked again because the observer's onNext may have disposed this subscriber.
            if (!this.cancelled) {
               this.done = true;
               this.observer.onComplete();
            }
         } catch (Throwable err) {
            // Fatal errors are rethrown at once instead of being delivered.
            Exceptions.throwIfFatal(err);
            // Once onComplete has run, errors go to RxJavaPlugins.onError rather than the observer,
            // so onError never follows onComplete.
            if (this.done) {
               RxJavaPlugins.onError(err);
            } else if (!this.cancelled) {
               try {
                  this.observer.onError(err);
               } catch (Throwable err2) {
                  Exceptions.throwIfFatal(err2);
                  RxJavaPlugins.onError(new CompositeException(err, err2));
               }
            }
         }

      }
   }

   @Override
   public final void onFailure(Call call, Throwable t) {
      // Tests the call's own cancel state rather than the cancelled flag, so a failure caused by
      // dispose cancelling the call reaches no observer.
      if (!call.isCanceled()) {
         try {
            this.observer.onError(t);
         } catch (Throwable err) {
            Exceptions.throwIfFatal(err);
            RxJavaPlugins.onError(new CompositeException(t, err));
         }

      }
   }
}
