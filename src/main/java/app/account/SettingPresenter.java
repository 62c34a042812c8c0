package app.account;

import app.base.BaseActivity;
import app.base.CallbackHolder;
import app.network.RequestFactory;
import app.contract.SettingView;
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

   public final void queryAccount(String phone, boolean flag, int type, boolean uid) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         // The phone is checked with an empty second argument. flag, type and uid are passed to
         // the result callback unchanged.
         RequestFactory.checkPhone(phone, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((BaseActivity) this.callback).bindToLifecycle()).subscribe(new PhoneCheckObserver(flag, type, uid));
      }
   }

   /**
    * Result of the phone check. It carries the query flags unchanged; the screen is told the
    * server's answer under the given type.
    */
   final class PhoneCheckObserver implements Observer<BaseResponse> {
      final boolean flag;
      final int type;
      final boolean uid;

      PhoneCheckObserver(boolean flag, int type, boolean uid) {
         this.flag = flag;
         this.type = type;
         this.uid = uid;
      }

      @Override public void onSubscribe(Disposable d) {
      }

      @Override public void onNext(BaseResponse response) {
         if (!hasCallback()) return;
         int rc = response.getRc();
         if (rc == 0) {
            ((SettingView) callback).showToast(type, response.getMsg());
         } else {
            callback.onError(rc, TelriBexUtils.getHttpErrorMessage(rc));
         }
      }

      @Override public void onError(Throwable e) {
         if (hasCallback()) callback.onError(-1, e.getMessage());
      }

      @Override public void onComplete() {
      }
   }
}
