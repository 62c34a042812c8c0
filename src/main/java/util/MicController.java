package util;

/**
 * Microphone control of the WebRTC client (ClientActivity2). Only the state callback is written
 * here; the ClientActivity2 cluster is not built.
 */
public class MicController {

    /** Told when the remote side turns the microphone off or on for a negotiation. */
    public interface MicStateCallback {
        void onMicDisabled(int negotiationId);

        void onMicEnabled(int negotiationId);
    }
}
