package app.account;

import app.base.BaseActivity;
import app.base.CallbackHolder;
import app.mainthread.MainThread;
import app.network.RequestFactory;
import app.scheduling.WorkSchedulers;
import app.subscribe.RiskReportClient;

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
         RequestFactory.getUserInfo(username, token).subscribeOn(WorkSchedulers.io).observeOn(MainThread.scheduler()).to(((BaseActivity) this.callback).bindToLifecycle()).subscribe(new SettingCallback(this, 0));
      }
   }

   public final void queryAccount(String phone, boolean flag, int type, boolean uid) {
      if (this.hasCallback()) {
         RequestFactory.getInstance();
         // The phone is checked with an empty second argument. flag, type and uid are passed to
         // the result callback unchanged.
         RequestFactory.checkPhone(phone, "").subscribeOn(WorkSchedulers.io).observeOn(MainThread.scheduler()).to(((BaseActivity) this.callback).bindToLifecycle()).subscribe(new androidx.appcompat.widget.a_2(this, flag, type, uid));
      }
   }
}
