package app.util.queue;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A queue that also reports its size and can be disposed.
 */
public interface SizedQueue extends Disposable, Queue {
    int size();
}
