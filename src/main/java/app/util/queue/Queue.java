package app.util.queue;

public interface Queue {
    void clear();

    boolean isEmpty();

    /**
     * Returns whether the element was accepted.
     */
    boolean offer(Object obj);

    Object poll();
}
