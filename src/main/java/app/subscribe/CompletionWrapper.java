package app.subscribe;

import w8.o_2;
import w8.u0_2;

/**
 * Adds nothing to o_2; it only forwards the response to super.
 */
public final class CompletionWrapper extends o_2 {
   public CompletionWrapper(u0_2 source) {
      super(source);
   }
}
