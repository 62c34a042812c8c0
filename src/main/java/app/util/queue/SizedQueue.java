package app.util.queue;

import app.disposable.DisposableHandle;

/**
 * A queue that also reports its size and can be disposed.
 */
public interface SizedQueue extends DisposableHandle, Queue {
    int size();
}
