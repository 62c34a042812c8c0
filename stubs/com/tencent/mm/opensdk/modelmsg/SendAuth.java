// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves:
// the sign-in request the login and settings screens build.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    /** Asks WeChat for a sign-in code with the given scope; state comes back unchanged. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
