package app.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import app.dialog.ProgressDialogHolder;

/**
 * Watches the default network for the home page. registered tells whether networkCallback is
 * registered with connectivityManager, so the owner unregisters it only then. When the network
 * comes back, a progress dialog kept in dialogHolder is closed.
 */
public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback;
    public boolean registered = false;
    public ProgressDialogHolder dialogHolder;

    public NetworkMonitor(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                ProgressDialogHolder holder = dialogHolder;
                if (holder != null) {
                    // Network callbacks arrive on a binder thread; the dialog is closed on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).post(holder::dismiss);
                }
            }
        };
    }
}
