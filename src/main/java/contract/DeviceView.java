package contract;

import app.base.ServiceCallbacks;

import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PrePayInfo;

import java.util.ArrayList;

/**
 * The buy, renew and recharge screens as PaymentPresenter reports to them.
 */
public interface DeviceView extends ServiceCallbacks {
    void showAd(ADInfo adInfo);

    /**
     * The product list.
     */
    void showResult(NetResponse response);

    /**
     * The price of the current choice.
     */
    void onPriceCalculated(CalPrice calPrice);

    void onPriceDetail(CalPrice calPrice, String type);

    /**
     * The price to pay, to confirm in the pay dialog.
     */
    void showPayDialog(CalPrice calPrice);

    /**
     * The order was created; its payment is started next.
     */
    void onOrderCreated(PrePayInfo order);

    /**
     * The payment's parameters (paynow), to hand to the pay app.
     */
    void onPrePayInfo(PrePayInfo prePayInfo);

    /**
     * The server refused the payment (rc -18). A screen that has nothing to add ignores it.
     */
    default void onPayBlocked() {
    }

    /**
     * The modules a device can be upgraded to. Only the upgrade screen shows them.
     */
    default void showModules(ArrayList modules) {
    }
}
