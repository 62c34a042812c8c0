// Stand-in for the RPC settings of the Alipay security SDK (com.alipay.android.phone.mrpc.core),
// which no registry serves. The name is the vendor's obfuscated one, as the app's code imports it.
package com.alipay.android.phone.mrpc.core;

public class aa {
    String gatewayUrl;

    /** Sets the gateway URL the RPC proxies would call. */
    public void a(String url) {
        this.gatewayUrl = url;
    }
}
