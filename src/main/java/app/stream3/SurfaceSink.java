package app.stream3;

/**
 * Where VideoDecoder.drainOutput reports rendered frames: the controller whose current session
 * counts them.
 */
public final class SurfaceSink {
    public final StreamController sink;

    public SurfaceSink(StreamController sink) {
        this.sink = sink;
    }
}
