/*
 * Callback that takes one untyped value and returns nothing.
 */
package app.func;

public interface Consumer {
    void accept(Object value);
}
