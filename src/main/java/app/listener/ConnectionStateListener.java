package app.listener;

/**
 * Told that the user renamed an item (a script): its old name and the new one.
 */
public interface ConnectionStateListener {
    void onRename(String oldName, String newName);
}
