// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves:
// the common part of the requests the app hands to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    /** Caller's tag for matching the answer to the request. */
    public String transaction;
    public String openId;
}
