// Stand-in for the payment result page of the Alipay SDK (com.alipay.sdk.app), which no registry serves.
// Nothing is paid here, so the page closes as soon as it opens.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class PayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
