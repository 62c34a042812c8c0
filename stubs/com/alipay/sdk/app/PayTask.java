// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves.
// No payment can be made here: every order comes back unpaid, as if the user cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The result status Alipay gives when the user leaves the payment without paying. */
    public static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string. Answers with the fields resultStatus, result and memo;
     * here always resultStatus 6001 (cancelled) and an empty result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", STATUS_CANCELLED);
        answer.put("result", "");
        answer.put("memo", "Alipay is not available in this build; nothing was paid.");
        return answer;
    }
}
