package app.account;

import app.base.CallbackHolder;
import contract.MallUpgradeView;
import app.mainthread.MainThread;
import app.network.RequestFactory;
import app.result.ResultConsumer;
import app.scheduling.WorkSchedulers;

public final class TokenQueryPresenter extends CallbackHolder {
   /**
    * Unlike the other presenters, this does not check hasCallback first, so a MallUpgradeView must
    * already be attached.
    */
   public final void queryToken(String username, String token) {
      RequestFactory.getInstance();
      RequestFactory.tokenRequest(username, token).subscribeOn(WorkSchedulers.io).observeOn(MainThread.scheduler()).to(((MallUpgradeView) this.callback).bindToLifecycle()).subscribe(new ResultConsumer(23, this));
   }
}
