package contract;

import app.base.ServiceCallbacks;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;

/**
 * The sub-account screens as AuthPresenter reports to them.
 */
public interface AuthView extends ServiceCallbacks {
    /**
     * The account's sub-accounts (authList).
     */
    void onAuthListResult(NetResponse response);

    /**
     * A sub-account was registered.
     */
    void onResponse(BaseResponse response);

    /**
     * A sub-account was removed.
     */
    void onRequestSuccess();

    /**
     * A sub-account's permission was changed.
     */
    void onOperationSuccess();

    /**
     * Devices were granted to a sub-account.
     */
    void onAuthorized();

    void onSaveResult(int flag);
}
