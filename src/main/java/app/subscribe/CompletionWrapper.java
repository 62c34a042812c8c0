package app.subscribe;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Adds nothing to HttpException; it only forwards the response to super.
 */
public final class CompletionWrapper extends HttpException {
   public CompletionWrapper(Response source) {
      super(source);
   }
}
