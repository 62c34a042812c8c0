package app.listener;

/**
 * Takes the name entered in the rename dialog.
 */
public interface RenameCallback {
    void onRename(String name);
}
