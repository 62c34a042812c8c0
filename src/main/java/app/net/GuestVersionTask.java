package app.net;

import android.os.AsyncTask;

import app.guest.GuestVersionChecker;

import com.zalverio.telribex.bean.GuestListBean;

/**
 * Takes (guest, version) and records the version under the guest's uuid in the checker. A guest
 * without a uuid is not recorded.
 */
public final class GuestVersionTask extends AsyncTask<Object, Void, Void> {
    public final GuestVersionChecker checker;

    public GuestVersionTask(GuestVersionChecker checker) {
        this.checker = checker;
    }

    @Override
    protected Void doInBackground(Object... params) {
        GuestListBean guest = (GuestListBean) params[0];
        int version = (Integer) params[1];
        if (guest != null && guest.getGuestuuid() != null) {
            checker.versions.put(guest.getGuestuuid(), version);
        }
        return null;
    }
}
