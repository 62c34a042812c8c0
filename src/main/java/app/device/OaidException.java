package app.device;

/**
 * A failure while reading the device's advertising id (OAID) from the phone maker's identifier
 * service. Unchecked, so it passes through the binder calls that only declare RemoteException.
 */
public class OaidException extends RuntimeException {
    public OaidException(String message) {
        super(message);
    }

    public OaidException(Throwable cause) {
        super(cause);
    }
}
