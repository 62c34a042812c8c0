package app.func;

/**
 * Maps one untyped value to another; callers cast both sides.
 */
public interface Function2 {
    Object apply(Object value);
}
