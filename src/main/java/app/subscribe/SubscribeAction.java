package app.subscribe;

import androidx.appcompat.app.o0_2;

public final class SubscribeAction
      extends m6.c {
   public final int kind;
   public final x6.c upstream;

   public SubscribeAction(x6.c upstream, int kind) {
      this.kind = kind;
      this.upstream = upstream;
   }

   @Override
   public final void i(m6.d_2 observer) {
      // Kind 0 wraps the observer in o0_2; every other kind uses x0.b_2.
      switch (this.kind) {
         case 0:
            this.upstream.g(new o0_2(5, observer));
            break;
         default:
            this.upstream.g(new x0.b_2(observer));
      }
   }
}
