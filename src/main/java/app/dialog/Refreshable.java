/*
 * Single-method interface whose implementers define what cleanup() does.
 */
package app.dialog;

public interface Refreshable {
    void cleanup();
}
