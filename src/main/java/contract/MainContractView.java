package contract;

import app.base.ServiceCallbacks;

/**
 * The main screen as its presenter (MessageBoxPresenter) reports to it.
 */
public interface MainContractView extends ServiceCallbacks {
    /**
     * Recreates the screen on the UI thread, whichever thread asks.
     */
    void recreateOnUiThread();
}
