package app.cloud.client;

/**
 * Told which entry of a MenuDialog was picked, by the entry's view id (for example
 * R.id.profile_modify).
 */
public interface MenuItemCallback {
    void onMenuItemClick(int menuItem);
}
