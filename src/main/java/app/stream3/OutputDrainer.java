package app.stream3;

/**
 * The decode step between the audio jitter buffer and the player. The phone sends 16-bit PCM,
 * which JitterBuffer hands to the player as it is, so no decoder is opened and release has
 * nothing to free.
 */
public final class OutputDrainer {
    public boolean released;

    public final void release() {
        this.released = true;
    }
}
