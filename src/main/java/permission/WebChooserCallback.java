package permission;

/**
 * A web page screen that lets the page pick a file: told when the storage permission the chooser
 * needs was granted (open the chooser) or refused (tell the user). The int is the request code.
 */
public interface WebChooserCallback {
    void openFileChooser(int requestCode);

    void showPermissionMessage(int requestCode);
}
