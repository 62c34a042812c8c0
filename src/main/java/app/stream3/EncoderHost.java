package app.stream3;

/**
 * What JitterBuffer.drain writes the ordered audio to: the player of this controller.
 */
public final class EncoderHost {
    public final PlaybackController controller;

    public EncoderHost(PlaybackController controller) {
        this.controller = controller;
    }
}
