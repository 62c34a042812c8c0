package app.files;

/**
 * Works on one value and returns the result; callers cast both sides.
 */
public interface FileHandler {
    Object call(Object value);
}
