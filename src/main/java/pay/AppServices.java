package pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.RequestFactory;
import app.telribex.Session;

/**
 * The payment service: the WeChat handle, the order being paid, and the screens that wait for its
 * result. Once an order has been handed to WeChat, Alipay or the payment web page, queryOrder asks
 * the server (payresult.php) whether it was paid and tells everyone: MainActivity through
 * MessageEvent 3 (it shows PayResultFragment), the shop screens in listeners and the open payment
 * pages in activities.
 */
public final class AppServices {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** payResult values of MessageEvent 3, as PayResultFragment shows them. */
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_UNKNOWN = 1;
    public static final int PAY_FAILED = 2;
    /** rc of payresult.php: the order is unpaid, or its payment has not reached the server yet. */
    static final int RC_UNPAID = -15;
    static final int RC_NOT_RECEIVED = -16;
    static final int QUERY_ATTEMPTS = 3;
    static final long QUERY_INTERVAL_MS = 2000L;

    static AppServices instance;
    /** Open payment pages (PayStatusListener). */
    public static final CopyOnWriteArrayList activities = new CopyOnWriteArrayList();
    /** Screens that sell something (PayResultListener). */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /** Whether the last payment that was shown or checked went through. */
    public static boolean paySuccess;

    public IWXAPI wxApi;
    /** The activity Alipay's checkout starts from (the main screen), held weakly. */
    WeakReference<Activity> payActivity;
    /** The order being paid; cleared before a new order is made. */
    public String orderNo;
    public String productName;
    /** Amount of the order being paid, as shown to the user. */
    public String amount;
    /** Phone model of the product being paid, when the screen records it. */
    public String module;
    public String payPromoCode;

    /** What PayResultFragment shows about the order that was paid. */
    public static final class ProductInfo {
        public final String price;
        public final String name;
        public final String module;

        ProductInfo(String price, String name, String module) {
            this.price = price;
            this.name = name;
            this.module = module;
        }
    }

    public static synchronized AppServices getInstance() {
        if (instance == null) {
            instance = new AppServices();
        }
        return instance;
    }

    /** Registers the app with WeChat once and keeps the activity that Alipay pays from. */
    public void init(Activity activity) {
        this.payActivity = new WeakReference<>(activity);
        if (this.wxApi == null) {
            this.wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), WX_APP_ID, true);
            this.wxApi.registerApp(WX_APP_ID);
        }
    }

    public Activity getPayActivity() {
        WeakReference<Activity> reference = this.payActivity;
        return reference == null ? null : reference.get();
    }

    public static ProductInfo getProductInfo() {
        AppServices services = getInstance();
        return new ProductInfo(services.amount == null ? "" : services.amount,
                services.productName == null ? "" : services.productName,
                services.module == null ? "" : services.module);
    }

    /** The user came back from the payment app or page: the order is checked again. */
    public static void resumeOrder(String orderNo) {
        getInstance().queryOrder(orderNo);
    }

    /**
     * Asks the server on a worker thread whether the order was paid. An unpaid answer is asked
     * again a few times, because the payment provider tells the server with some delay.
     */
    public void queryOrder(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        this.orderNo = orderNo;
        new Thread(() -> report(checkOrder(orderNo)), "pay-query").start();
    }

    int checkOrder(String orderNo) {
        int result = PAY_UNKNOWN;
        for (int attempt = 0; attempt < QUERY_ATTEMPTS; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(QUERY_INTERVAL_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return result;
                }
            }
            try {
                BaseResponse response = RequestFactory.getPayResult(Session.username, Session.userToken, orderNo);
                if (response == null) {
                    continue;
                }
                if (response.getRc() == 0) {
                    return PAY_SUCCESS;
                }
                if (response.getRc() != RC_UNPAID && response.getRc() != RC_NOT_RECEIVED) {
                    return PAY_FAILED;
                }
                result = PAY_FAILED;
            } catch (Exception e) {
                Log.w("AppServices", "payresult for " + orderNo + " failed: " + e);
            }
        }
        return result;
    }

    void report(int result) {
        boolean paid = result == PAY_SUCCESS;
        paySuccess = paid;
        EventBus.getDefault().post(new MessageEvent(3, result));
        for (Object listener : listeners) {
            ((PayResultListener) listener).refreshAfterPay(paid);
        }
        for (Object activity : activities) {
            ((PayStatusListener) activity).onPayStatus(paid);
        }
    }
}
