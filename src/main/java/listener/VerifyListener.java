package listener;

/**
 * Told that a verification step finished and its page may close.
 */
public interface VerifyListener {
    void onBackAction(int action);
}
