package pay;

/**
 * A screen that sells something (NewBuyFragment, RechargeActivity) and registers in
 * AppServices.listeners while it lives. It hears the result of the order being paid.
 */
public interface PayResultListener {
    /** The order was checked with the server: isSuccess is true when it was paid. */
    void refreshAfterPay(boolean isSuccess);
}
