package app.contract;

import app.base.ServiceCallbacks;

/**
 * The account settings screen as SettingPresenter reports to it.
 */
public interface SettingView extends ServiceCallbacks {
    void showToast(int type, String text);

    /**
     * The account's bindings (phone, WeChat, QQ) changed.
     */
    void onAccountChanged();
}
