package manager;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Keeps the live screens that register with it, and the flag that the session expired while no
 * screen could show it; MainActivity shows the relogin dialog for it on its next resume.
 */
public final class AppManager {
    /**
     * Screens add themselves when created and remove themselves when destroyed.
     */
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public static boolean sessionExpired = false;

    private static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * A screen already in the list is not added again.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
