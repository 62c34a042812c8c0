package app.stream3;

/**
 * Names of the stream session's connection states (StreamSession.state). 2 is connected, 4 and 5
 * end the session (StateCallback disconnects on them), 3 is idle, the value read when no session
 * exists.
 */
public final class ConnectionStates {
    public static final int NEW = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int IDLE = 3;
    public static final int LOST = 4;
    public static final int FAILED = 5;

    private ConnectionStates() {
    }

    public static String nameOf(int state) {
        switch (state) {
            case NEW:
                return "NEW";
            case CONNECTING:
                return "CONNECTING";
            case CONNECTED:
                return "CONNECTED";
            case IDLE:
                return "IDLE";
            case LOST:
                return "LOST";
            case FAILED:
                return "FAILED";
            default:
                return "UNKNOWN";
        }
    }

    /** For log lines, e.g. "CONNECTED(2)". */
    public static String describe(int state) {
        return nameOf(state) + "(" + state + ")";
    }
}
