/*
 * A delayed task that removes a guest uuid from the home page's restartingDevices map. Mode 0 then
 * reloads the whole guest list from the server, while any other mode sets only that device's
 * status to 0 through updateStatusByUuid.
 */
package app.callback;

import app.account.GuestPresenter;
import app.telribex.Session;
import com.example.webrtccloudgame.ui.HomeFragment;

import java.util.HashMap;

public final class RemoveEntryTask implements Runnable {
    public final int mode;
    public final HomeFragment fragment;
    public final String key;

    public RemoveEntryTask(HomeFragment homeFragment, String str, int i) {
        this.mode = i;
        this.fragment = homeFragment;
        this.key = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                // The entry is removed before the reload, so the device is no longer listed as
                // restarting when the fresh list is applied.
                homeFragment.restartingDevices.remove(this.key);
                ((GuestPresenter) homeFragment.presenter).refreshGuestList(Session.username, Session.userToken, true);
                return;
            default:
                HomeFragment homeFragment2 = this.fragment;
                HashMap restartingDevices = homeFragment2.restartingDevices;
                String key = this.key;
                restartingDevices.remove(key);
                // This path makes no network call and updates only the one device found by its
                // uuid.
                homeFragment2.updateStatusByUuid(0, key);
                return;
        }
    }
}
