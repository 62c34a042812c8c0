package app.device;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Reads the advertising id (OAID) from the binder of a phone maker's identifier service once the
 * service is connected.
 */
public interface OaidRemoteCaller {
    String getServiceToken(IBinder binder) throws RemoteException;
}
