/*
 * Routes the responses of LicensePresenter's license requests to an ActivateCallback, and the mode
 * decides which hook gets the data. Mode 0 delivers activated records, mode 1 a single activation
 * info, and any other mode the license info list. LicensePresenter uses mode 0 for
 * queryActivatedRecords and mode 2 for queryLicensesInfo. Subscription and completion do nothing
 * here. A stream failure reaches the view as code -1 with an empty message.
 */
package app.account;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.NetResponse;

import app.telribex.TelriBexUtils;
import contract.ActivateCallback;

import java.util.List;

public final class LicenseCallback implements Observer<Object> {

    public final int mode;
    public final LicensePresenter owner;

    public LicenseCallback(LicensePresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Only mode 0 prints the stack trace before reporting.
     */
    @Override public final void onError(Throwable e) {
        switch (mode) {
            case 0:
                e.printStackTrace();
                ((ActivateCallback) owner.callback).onError(-1, "");
                break;
            case 1:
                ((ActivateCallback) owner.callback).onError(-1, "");
                break;
            default:
                ((ActivateCallback) owner.callback).onError(-1, "");
                break;
        }
    }

    @Override public final void onSubscribe(Disposable d) {
        switch (mode) {
            default -> {}
        }
    }

    /**
     * Every mode casts the argument to NetResponse. On rc 0 it hands getData() on, cast to a raw
     * List or to LisenceActivateInfo depending on the mode. Any other rc is reported with
     * getHttpErrorMessage.
     */
    @Override public final void onNext(Object arg) {
        int rc;
        switch (mode) {
            case 0: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    // The success hook is skipped when no callback is attached.
                    if (owner.callback != null)
                        ((ActivateCallback) owner.callback).onActivatedRecords((List) response.getData());
                } else {
                    ((ActivateCallback) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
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
                    ((ActivateCallback) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }
                break;
            }

            // This is mode 2, from queryLicensesInfo.
            default: {
                NetResponse response = (NetResponse) arg;
                rc = response.getRc();
                if (rc == 0) {
                    if (owner.callback != null)
                        ((ActivateCallback) owner.callback).onLicensesInfo((List) response.getData());
                } else {
                    ((ActivateCallback) owner.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }
                break;
            }
        }
    }

    @Override public final void onComplete() {
        switch (mode) {
            default -> {}
        }
    }

    private void handleStepOne(Disposable d) {}

    private void handleStepTwo(Disposable d) {}

    private void handleStepThree(Disposable d) {}

    private void releaseFirst() {}

    private void releaseSecond() {}

    private void releaseThird() {}
}
