package app.payment;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import pay.AppServices;

/**
 * Pays one signed Alipay order string with Alipay's checkout. It blocks until the user leaves the
 * checkout, so it runs on its own thread. Whatever Alipay answers, the server is then asked
 * whether the order was paid, since only its answer counts.
 */
public final class AlipayTask implements Runnable {
    public final AppServices services;
    public final String orderInfo;

    public AlipayTask(AppServices services, String orderInfo) {
        this.services = services;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        Activity activity = services.getPayActivity();
        if (activity != null) {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Log.i("AlipayTask", "resultStatus=" + result.get("resultStatus") + " memo=" + result.get("memo"));
        } else {
            Log.w("AlipayTask", "no activity to start Alipay from");
        }
        services.queryOrder(services.orderNo);
    }
}
