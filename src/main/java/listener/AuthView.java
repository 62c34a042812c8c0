package listener;

/**
 * Told which row of a pick list (a group, a pay type, a file, an app) the user chose.
 */
public interface AuthView {
    void onGroupSelected(int position, Object item);
}
