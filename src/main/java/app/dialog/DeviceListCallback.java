package app.dialog;

/**
 * Ties the new-phone confirmation to the dialog it came from, so confirming sends that dialog's
 * choice (see ConfirmDialog mode 0).
 */
public final class DeviceListCallback {
    public final NewPhoneDialog owner;

    public DeviceListCallback(NewPhoneDialog owner) {
        this.owner = owner;
    }
}
