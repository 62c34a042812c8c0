/*
 * Handles binding to the OpenID service: the connected binder becomes an IOpenId, is stored in the
 * shared ServiceHolder, and one thread waiting on the holder's lock is woken. A disconnect clears
 * the stored service.
 */
package app.openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.service.ServiceHolder;

import app.aidl.IOpenId;
import app.aidl.OpenIdConstants;
import app.aidl.OpenIdProxy;

public final class OpenIdServiceConnection implements ServiceConnection {
    public final ServiceHolder holder;

    public OpenIdServiceConnection(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        ServiceHolder serviceHolder = this.holder;
        int i = OpenIdConstants.flag;
        IOpenId service;
        if (binder == null) {
            service = null;
        } else {
            // Returns a non-null object only for a binder registered in this process under this
            // descriptor.
            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof IOpenId) {
                service = (IOpenId) iInterface;
            } else {
                // Not in the same process: talk to the service through a proxy.
                OpenIdProxy proxy = new OpenIdProxy();
                proxy.remote = binder;
                service = proxy;
            }
        }
        // Stored before notify so the woken waiter finds the service already set.
        serviceHolder.service = service;
        // notify must run while holding the lock's monitor, or it throws
        // IllegalMonitorStateException; it wakes only one waiter.
        synchronized (this.holder.lock) {
            this.holder.lock.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // No notify here, so a thread still waiting is not woken by a disconnect.
        this.holder.service = null;
    }
}
