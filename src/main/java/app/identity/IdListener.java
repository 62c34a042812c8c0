package app.identity;

/**
 * Handed to an {@link app.device.OaidProvider} by whoever asked for the advertising id (OAID).
 */
public interface IdListener {
}
