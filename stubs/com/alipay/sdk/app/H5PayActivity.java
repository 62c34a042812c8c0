// Stand-in for the web payment page of the Alipay SDK (com.alipay.sdk.app), which no registry serves.
// Nothing is paid here, so the page closes as soon as it opens.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
