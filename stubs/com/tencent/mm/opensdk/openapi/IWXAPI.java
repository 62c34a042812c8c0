// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves:
// the handle the app uses to talk to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Registers the app id with WeChat; true when it was accepted. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request (sign-in, payment) to WeChat; true when WeChat took it. */
    boolean sendReq(BaseReq req);
}
