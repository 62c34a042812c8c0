package app.listener;

/**
 * Told the name the user entered in the add-group dialog.
 */
public interface GroupEventListener {
    void onGroupSubmit(String groupName);
}
