/*
 * Handles replies for the device screen by mode and reports them to the DeviceView held by a
 * PaymentPresenter. Mode 0 shows the first ADInfo of a returned list. Mode 1 copies the modules
 * from an UpgradeBean into a list for showModules. Mode 2, and every mode other than 0 and 1, pass
 * the whole response to showResult. In every mode a nonzero rc is shown through onError, after a
 * logout for -37 or -36. Loading is shown on subscribe only in modes 0 and 1, but hidden on
 * completion or error in modes 0 to 2.
 */
package app.account;

import app.telribex.TelriBexUtils;
import app.telribex.Session;
import contract.DeviceView;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UpgradeBean;

import java.util.ArrayList;
import java.util.List;

public final class ResponseCallback2 implements Observer<Object> {
    /**
     * Selects the reply type: 0 for ads, 1 for modules, and any other value for results.
     */
    public final int mode;
    public final PaymentPresenter presenter;

    public ResponseCallback2(PaymentPresenter paymentPresenter, int i) {
        this.mode = i;
        this.presenter = paymentPresenter;
    }

    private final void noopComplete() {}

    private final void noopError(Throwable th) {}

    private final void noopSubscribe(Disposable disposableHandle) {}

    private final void noopSubscribe2(Disposable disposableHandle) {}

    @Override
    public final void onError(Throwable th) {
        // Modes 0 and 2 also print the stack trace; modes outside 0 to 2 do nothing on error.
        switch (this.mode) {
            case 0:
                th.printStackTrace();
                ((DeviceView) this.presenter.callback).hideLoading();
                return;
            case 1:
                ((DeviceView) this.presenter.callback).hideLoading();
                return;
            case 2:
                th.printStackTrace();
                ((DeviceView) this.presenter.callback).hideLoading();
                return;
            default:
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposableHandle) {
        // Mode 2 shows no loading indicator here, yet onComplete and onError hide it for that
        // mode.
        switch (this.mode) {
            case 0:
                ((DeviceView) this.presenter.callback).showLoading();
                return;
            case 1:
                ((DeviceView) this.presenter.callback).showLoading();
                return;
            default:
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
            case 0:
                NetResponse netResponse = (NetResponse) obj;
                // rc is checked before the data is read, so a nonzero rc never calls getData.
                int rc = netResponse.getRc();
                PaymentPresenter paymentPresenter = this.presenter;
                if (rc == 0) {
                    DeviceView deviceView;
                    // With rc 0, an empty ad list shows nothing; when there are several entries,
                    // only the first is shown.
                    if (!((List) netResponse.getData()).isEmpty()) {
                        deviceView = (DeviceView) paymentPresenter.callback;
                        deviceView.showAd((ADInfo) ((List) netResponse.getData()).get(0));
                    }
                } else if (rc == -37) {
                    // For example, rc -37 calls Session.logout(2) and then onError(-37, message)
                    // with the text from getHttpErrorMessage.
                    Session.logout(2);
                    ((DeviceView) paymentPresenter.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                } else if (rc == -36) {
                    Session.logout(1);
                    ((DeviceView) paymentPresenter.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                } else {
                    ((DeviceView) paymentPresenter.callback).onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
                }
                return;
            case 1:
                NetResponse netResponse2 = (NetResponse) obj;
                int rc2 = netResponse2.getRc();
                PaymentPresenter paymentPresenter2 = this.presenter;
                if (rc2 == 0) {
                    ArrayList arrayList = new ArrayList();
                    // Entries are copied into a new ArrayList before it is handed to showModules.
                    for (DeviceModuleBean deviceModuleBean : ((UpgradeBean) netResponse2.getData()).getPackageX()) {
                        arrayList.add(deviceModuleBean);
                    }
                    ((DeviceView) paymentPresenter2.callback).showModules(arrayList);
                } else if (rc2 == -37) {
                    Session.logout(2);
                    ((DeviceView) paymentPresenter2.callback).onError(rc2, TelriBexUtils.getHttpErrorMessage(rc2));
                } else if (rc2 == -36) {
                    Session.logout(1);
                    ((DeviceView) paymentPresenter2.callback).onError(rc2, TelriBexUtils.getHttpErrorMessage(rc2));
                } else {
                    ((DeviceView) paymentPresenter2.callback).onError(rc2, TelriBexUtils.getHttpErrorMessage(rc2));
                }
                return;
            case 2:
                NetResponse netResponse3 = (NetResponse) obj;
                int rc3 = netResponse3.getRc();
                PaymentPresenter paymentPresenter3 = this.presenter;
                DeviceView deviceView2;
                if (rc3 == 0) {
                    deviceView2 = (DeviceView) paymentPresenter3.callback;
                    // showResult receives the whole NetResponse, not just its data.
                    deviceView2.showResult(netResponse3);
                } else if (rc3 == -37) {
                    Session.logout(2);
                    ((DeviceView) paymentPresenter3.callback).onError(rc3, TelriBexUtils.getHttpErrorMessage(rc3));
                } else if (rc3 == -36) {
                    Session.logout(1);
                    ((DeviceView) paymentPresenter3.callback).onError(rc3, TelriBexUtils.getHttpErrorMessage(rc3));
                } else {
                    ((DeviceView) paymentPresenter3.callback).onError(rc3, TelriBexUtils.getHttpErrorMessage(rc3));
                }
                return;
            // The default branch repeats mode 2's handling, so any mode value outside 0 and 1
            // shows the response as a result.
            default:
                NetResponse netResponse4 = (NetResponse) obj;
                int rc4 = netResponse4.getRc();
                PaymentPresenter paymentPresenter4 = this.presenter;
                DeviceView deviceView3;
                if (rc4 == 0) {
                    deviceView3 = (DeviceView) paymentPresenter4.callback;
                    deviceView3.showResult(netResponse4);
                } else if (rc4 == -37) {
                    Session.logout(2);
                    ((DeviceView) paymentPresenter4.callback).onError(rc4, TelriBexUtils.getHttpErrorMessage(rc4));
                } else if (rc4 == -36) {
                    Session.logout(1);
                    ((DeviceView) paymentPresenter4.callback).onError(rc4, TelriBexUtils.getHttpErrorMessage(rc4));
                } else {
                    ((DeviceView) paymentPresenter4.callback).onError(rc4, TelriBexUtils.getHttpErrorMessage(rc4));
                }
                return;
        }
    }

    @Override
    public final void onComplete() {
        // Modes outside 0 to 2 leave loading untouched on completion.
        switch (this.mode) {
            case 0:
                ((DeviceView) this.presenter.callback).hideLoading();
                return;
            case 1:
                ((DeviceView) this.presenter.callback).hideLoading();
                return;
            case 2:
                ((DeviceView) this.presenter.callback).hideLoading();
                return;
            default:
        }
    }
}
