package listener;

/**
 * Told the code once every box of a verification-code input is filled.
 */
public interface OnAllFilledListener {
    void onAllFilled(String code);
}
