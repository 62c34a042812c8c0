/*
 * Observable that subscribes its upstream through a wrapper chosen by kind: kind 0 uses o0_2 built
 * with 5 and the downstream observer, and any other kind uses x0.b_2 around it. Each subscription
 * creates a new wrapper.
 */
package app.subscribe;

import androidx.appcompat.app.o0_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public final class SubscribeAction
      extends Observable {
   public final int kind;
   public final ObservableSource upstream;

   public SubscribeAction(ObservableSource upstream, int kind) {
      this.kind = kind;
      this.upstream = upstream;
   }

   @Override
   protected final void subscribeActual(Observer observer) {
      switch (this.kind) {
         case 0:
            this.upstream.subscribe(new o0_2(5, observer));
            break;
         default:
            this.upstream.subscribe(new x0.b_2(observer));
      }
   }
}
