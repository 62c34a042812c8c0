package app.subscribe;

import w8.u0_2;

public final class CancellableSubscriber
   implements n6.b_2, w8.f {
   /**
    * Volatile so a cancel set by c on another thread is seen by the callbacks.
    */
   public volatile boolean cancelled;
   public boolean done;
   public final w8.c call;
   public final m6.d_2 observer;

   public CancellableSubscriber(w8.c call, m6.d_2 observer) {
      this.done = false;
      this.call = call;
      this.observer = observer;
   }

   @Override
   public final void c() {
      this.cancelled = true;
      this.call.cancel();
   }

   @Override
   public final void f(w8.c call, u0_2 response) {
      if (!this.cancelled) {
         try {
            this.observer.h(response);
            if (!this.cancelled) {
               this.done = true;
               this.observer.j();
            }
         } catch (Throwable err) {
            android.support.v4.media.session.a_2.w(err);
            // Once j has run, errors go to i2.b_2.L rather than the observer, so a never follows
            // j.
            if (this.done) {
               i2.b_2.L(err);
            } else if (!this.cancelled) {
               try {
                  this.observer.a(err);
               } catch (Throwable err2) {
                  android.support.v4.media.session.a_2.w(err2);
                  i2.b_2.L(new o6.b_2(err, err2));
               }
            }
         }

      }
   }

   @Override
   public final void g(w8.c call, Throwable t) {
      // Checks the call's own flag, not cancelled.
      if (!call.isCanceled()) {
         try {
            this.observer.a(t);
         } catch (Throwable err) {
            android.support.v4.media.session.a_2.w(err);
            i2.b_2.L(new o6.b_2(t, err));
         }

      }
   }
}
