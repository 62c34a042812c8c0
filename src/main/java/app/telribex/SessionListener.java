/*
 * Receives Session's logout notices, with their type, and refresh notices.
 */
package app.telribex;

public interface SessionListener {
    void onLogout(int loginType);

    void onRefresh();
}
