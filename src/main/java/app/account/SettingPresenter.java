package app.account;

import app.base.BaseActivity;
import app.base.CallbackHolder;
import app.network.RequestFactory;
import app.contract.SettingView;
import com.example.webrtccloudgame.ui.SettingActivity;
import app.subscribe.RiskReportClient;
import app.telribex.TelriBexUtils;

import com.zalverio.telribex.bean.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter for account settings. Results go to SettingCallback, or to a callback that receives
 * the query flags.
 */
public final class SettingPresenter extends CallbackHolder {
   public final RiskReportClient scheduler = new RiskReportClient(14);

   /**
    * Skipped when no view is attached. SettingCallback kind 0 applies the returned info or logs
    * out, depending on rc.
    */
   public final void fetchUserInfo(String username, String token) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         RequestFactory.getUserInfo(username, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BaseActivity) this.callback).bindToLifecycle()).subscribe(new SettingCallback(this, 0));
      }
   }

   /**
    * Asks the server to text a code to phone. logErrors prints a failed request's stack trace;
    * type and useNewCode are handed back to the screen's onSmsSent unchanged.
    */
   public final void sendSmsCode(String phone, boolean logErrors, int type, boolean useNewCode) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         RequestFactory.checkPhone(phone, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BaseActivity) this.callback).bindToLifecycle()).subscribe(new SmsSendObserver(logErrors, type, useNewCode));
      }
   }

   /**
    * Result of an SMS send. rc 0 tells the screen which send succeeded (type and useNewCode pick
    * the countdowns it starts); any other rc is shown as its error text.
    */
   final class SmsSendObserver implements Observer<BaseResponse> {
      final boolean logErrors;
      final int type;
      final boolean useNewCode;

      SmsSendObserver(boolean logErrors, int type, boolean useNewCode) {
         this.logErrors = logErrors;
         this.type = type;
         this.useNewCode = useNewCode;
      }

      @Override public void onSubscribe(Disposable d) {
      }

      @Override public void onNext(BaseResponse response) {
         if (!hasCallback()) return;
         int rc = response.getRc();
         if (rc == 0) {
            ((SettingActivity) callback).onSmsSent(type, true, useNewCode);
         } else {
            ((SettingView) callback).showToast(rc, TelriBexUtils.getHttpErrorMessage(rc));
         }
      }

      @Override public void onError(Throwable e) {
         if (logErrors) e.printStackTrace();
         if (!hasCallback()) return;
         ((SettingView) callback).showToast(-1, e.getMessage() != null ? e.getMessage() : e.toString());
      }

      @Override public void onComplete() {
      }
   }
}
