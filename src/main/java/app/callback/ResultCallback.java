package app.callback;

/**
 * Receives one item of a file list (a RegularFileBean or an InstalledFileBean) with its position.
 */
public interface ResultCallback {
    void handle(int position, Object item);
}
