package listener;

/**
 * Takes the rebind-phone form: the old phone's code, the new phone, its code, and which
 * third-party bindings to drop ("", "wx", "qq" or "all").
 */
public interface RebindListener {
    void onRebind(String oldCode, String newPhone, String newCode, String unbindType);

    /**
     * Sends an SMS code to phone; isOld tells whether it is the old or the new number. A host
     * that has no code step ignores it.
     */
    default void sendCode(String phone, boolean isOld) {
    }
}
