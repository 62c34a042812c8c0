package pay;

/**
 * A payment web page (WebPayayActivity) listed in AppServices.activities while it is open. It hears
 * whether the order it shows was paid once the user comes back from the payment app.
 */
public interface PayStatusListener {
    void onPayStatus(boolean paid);
}
