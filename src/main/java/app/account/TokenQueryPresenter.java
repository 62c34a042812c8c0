/*
 * Fetches the account's guest list for the mall upgrade screen and reports the outcome to it as a
 * MallUpgradeView. A success syncs GuestManager before calling onQuerySuccess. A failure logs out
 * on -37 or -36 and then passes the rc to onQueryResult, and a transport error is only printed.
 */
package app.account;

import app.base.CallbackHolder;
import contract.MallUpgradeView;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.network.RequestFactory;

import com.zalverio.telribex.bean.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class TokenQueryPresenter extends CallbackHolder {
   /**
    * Unlike the other presenters, this does not check hasCallback first, so a MallUpgradeView must
    * already be attached.
    */
   public final void queryToken(String username, String token) {
      RequestFactory.getInstance();
      RequestFactory.getGuestList(username, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(((MallUpgradeView) this.callback).bindToLifecycle()).subscribe(new TokenObserver());
   }

   /** Refreshes the account's devices and modules from the answer, then tells the waiting screen. */
   final class TokenObserver implements Observer<BaseResponse> {
      @Override public void onSubscribe(Disposable d) {
      }

      /**
       * Like queryToken, this never checks hasCallback, so the view must still be attached when
       * the answer arrives.
       */
      @Override public void onNext(BaseResponse response) {
         int rc = response.getRc();
         if (rc == 0) {
            GuestManager.syncGuests(response.getData());
            ((MallUpgradeView) callback).onQuerySuccess();
         } else {
            if (rc == -37) {
               Session.logout(2);
            } else if (rc == -36) {
               Session.logout(1);
            }
            ((MallUpgradeView) callback).onQueryResult(rc);
         }
      }

      @Override public void onError(Throwable e) {
         e.printStackTrace();
      }

      @Override public void onComplete() {
      }
   }
}
