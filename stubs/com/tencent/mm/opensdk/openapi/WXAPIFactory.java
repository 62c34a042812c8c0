// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves.
// This build has no WeChat to talk to: the handle it makes reports WeChat as not installed and
// takes no request, so no sign-in starts and nothing is paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new AbsentWeChat();
    }

    private static final class AbsentWeChat implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            // There is no WeChat to register the id with.
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
