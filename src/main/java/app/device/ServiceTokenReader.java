package app.device;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * One phone maker's identifier service: reads the advertising id (OAID) from the connected
 * service's binder.
 */
public interface ServiceTokenReader {
    String readToken(IBinder binder) throws RemoteException;
}
