package app.account;

import app.base.CallbackHolder;
import app.contract.TokenView;
import app.mainthread.MainThread;
import app.network.RequestFactory;
import app.result.ResultConsumer;
import app.scheduling.WorkSchedulers;

public final class TokenQueryPresenter extends CallbackHolder {
   /**
    * Unlike the other presenters, this does not check hasCallback first, so a TokenView must
    * already be attached.
    */
   public final void queryToken(String username, String token) {
      RequestFactory.getInstance();
      RequestFactory.tokenRequest(username, token).subscribeOn(WorkSchedulers.io).observeOn(MainThread.scheduler()).compose(((TokenView) this.callback).bindToLifecycle()).subscribe(new ResultConsumer(23, this));
   }
}
