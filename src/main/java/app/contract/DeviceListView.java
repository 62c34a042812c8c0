package app.contract;

import app.base.ServiceCallbacks;

/**
 * The home list of cloud phones as GuestPresenter reports to it.
 */
public interface DeviceListView extends ServiceCallbacks {
    /**
     * The account's phones changed as a whole; the list is rebuilt from scratch.
     */
    void onDeviceListReset(int mode);

    void onRefreshRequested();

    void onSearchText(String keyword);
}
