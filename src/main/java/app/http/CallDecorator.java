package app.http;

import java.lang.reflect.Type;

/**
 * Wraps a {@link RealCall} into the form a caller receives, for answers of the given type.
 */
public interface CallDecorator {
    Type responseType();

    Object adapt(RealCall call);
}
