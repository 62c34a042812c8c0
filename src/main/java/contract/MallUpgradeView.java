package contract;

import app.base.ServiceCallbacks;

/**
 * The screens that wait for TokenQueryPresenter's refresh of the account's devices and modules.
 */
public interface MallUpgradeView extends ServiceCallbacks {
    /**
     * The devices and modules were refreshed.
     */
    void onQuerySuccess();

    /**
     * The query answered with a result code other than success. A screen that needs nothing new
     * ignores it.
     */
    default void onQueryResult(int code) {
    }
}
