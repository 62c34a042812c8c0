package app.account;

import app.base.CallbackHolder;
import app.network.ApiClient;
import app.network.RequestFactory;

public final class StatusPresenter extends CallbackHolder {

    public final void requestStatus(int state, String userId) {
        if (!hasCallback()) return;

        RequestFactory.getInstance();
        final String clientVersion = RequestFactory.clientVersion;

        // 统一使用 "android"
        final String system = "android";

        // 应用渠道
        final String channel = RequestFactory.channel;

        ApiClient.getInstance().getApi().queryStatus(channel, userId, system, clientVersion, null)
                .k(e7.e_2.b)
                .d(l6.b_2.a())
                .g(new androidx.appcompat.app.g_2(state, this));

    }
}
