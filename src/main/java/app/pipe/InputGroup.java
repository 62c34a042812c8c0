package app.pipe;

import app.protocol.Message2;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A batch of input clients that share one queue and one worker thread. InputDispatcher caps each
 * batch at maxPerGroup.
 */
public final class InputGroup {
    public final CopyOnWriteArrayList<InputClient> clients = new CopyOnWriteArrayList<>();
    public final LinkedBlockingQueue<Message2> queue = new LinkedBlockingQueue<>();
    public Thread thread;
}
