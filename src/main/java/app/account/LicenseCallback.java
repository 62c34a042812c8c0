package app.account;

import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.NetResponse;

import app.telribex.TelriBexUtils;
import app.contract.ActivateCallback;

import java.util.List;

public final class LicenseCallback implements m6.d_2 {

    public final int mode;
    public final LicensePresenter owner;

    public LicenseCallback(LicensePresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void a(Throwable e) {
        switch (mode) {
            case 0:
                e.printStackTrace();
                ((ActivateCallback) owner.callback).showError(-1, "");
                break;
            case 1:
                ((ActivateCallback) owner.callback).showError(-1, "");
                break;
            default:
                ((ActivateCallback) owner.callback).showError(-1, "");
                break;
        }
    }

    @Override public final void e(n6.b_2 d) {
        switch (mode) {
            default -> {}
        }
    }

    @Override public final void h(Object arg) {
        int rc;
        switch (mode) {
            case 0: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    if (owner.callback != null)
                        ((ActivateCallback) owner.callback).onActivatedRecords((List) response.getData());
                } else {
                    ((ActivateCallback) owner.callback).showError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }
                break;
            }

            case 1: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    if (owner.callback != null)
                        ((ActivateCallback) owner.callback).onLicenseActivated((LisenceActivateInfo) response.getData());
                } else {
                    ((ActivateCallback) owner.callback).showError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }
                break;
            }

            default: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    if (owner.callback != null)
                        ((ActivateCallback) owner.callback).onLicensesInfo((List) response.getData());
                } else {
                    ((ActivateCallback) owner.callback).showError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }
                break;
            }
        }
    }

    @Override public final void j() {
        switch (mode) {
            default -> {}
        }
    }

    private void handleStepOne(n6.b_2 d) {}

    private void handleStepTwo(n6.b_2 d) {}

    private void handleStepThree(n6.b_2 d) {}

    private void releaseFirst() {}

    private void releaseSecond() {}

    private void releaseThird() {}
}
