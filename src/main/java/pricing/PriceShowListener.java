package pricing;

/**
 * Told by the price bar (PriceShowView) when the quantity changes, when the order button is
 * pressed and when the price details are asked for.
 */
public interface PriceShowListener {
    void onNumChanged(int num);

    void onSubmitOrder();

    void onShowDetails();
}
