package app.contract;

import app.base.ServiceCallbacks;

/**
 * The sign-in screen as LoginController sees it.
 */
public interface LoginView extends ServiceCallbacks {
    void onThirdPartyLogin(int type);

    void onRetry();

    void onCancel();
}
