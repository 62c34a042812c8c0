/*
 * Observer for two settings requests chosen by kind: kind 0 handles unbinding a third-party login,
 * and any other kind leads to the password reset screen. platform names the unbound platform for
 * kind 0 and is passed on as the reset code for other kinds. The presenter's callback must be a
 * SettingActivity.
 */
package app.account;

import android.os.Bundle;

import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.codec.PacketCodec;
import app.contract.SettingView;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.example.webrtccloudgame.ui.LoginResetFragment;
import com.example.webrtccloudgame.ui.SettingActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;

public final class UnbindCallback implements Observer<Object> {
   public final int kind;
   public final SettingPresenter presenter;
   public final String platform;

   public UnbindCallback(SettingPresenter presenter, String platform, int kind) {
      this.kind = kind;
      this.presenter = presenter;
      this.platform = platform;
   }

   private final void onStart() {
   }

   private final void onErrorHandled(Throwable error) {
   }

   private final void onSubscribed(Disposable handle) {
   }

   @Override
   public final void onError(Throwable error) {
      // Every kind shows the error as a toast. Other kinds first call getClass on the callback,
      // which throws NullPointerException if the callback is null.
      switch (this.kind) {
         case 0:
            break;
         default:
            ((SettingView) this.presenter.callback).getClass();
            break;
      }
      SettingActivity activity = (SettingActivity) this.presenter.callback;
      String msg = error.getMessage() != null ? error.getMessage() : error.toString();
      TelriBexUtils.makeToast(activity.activity, msg, 0).show();
   }

   @Override
   public final void onSubscribe(Disposable handle) {
      // Kind 0 does nothing; other kinds only call getClass on the callback, which throws if it is
      // null.
      switch (this.kind) {
         case 0:
            break;
         default:
            ((SettingView) this.presenter.callback).getClass();
            break;
      }
   }

   @Override
   public final void onNext(Object result) {
      switch (this.kind) {
         case 0: {
            int rc = ((BaseResponse) result).getRc();
            if (rc == 0) {
               String platform = this.platform;
               SettingActivity activity = (SettingActivity) this.presenter.callback;
               // Any platform other than "wx", null included, gets the QQ message.
               int messageId = "wx".equals(platform) ? R.string.info_unbind_wx_str : R.string.info_unbind_qq_str;
               String msg = PacketCodec.getString(activity.activity, messageId);
               ((SettingPresenter) activity.presenter).fetchUserInfo(Session.username, Session.userToken);
               // User info is reread through the activity's presenter, which must be a
               // SettingPresenter, before the toast is shown.
               TelriBexUtils.makeToast(activity.activity, msg, 0).show();
            } else {
               String msg = TelriBexUtils.getHttpErrorMessage(rc);
               ((SettingActivity) this.presenter.callback).showToast(rc, msg);
            }

            return;
         }
         default: {
            BaseResponse response = (BaseResponse) result;
            if (response.getRc() == 0) {
               String code = this.platform;
               SettingActivity activity = (SettingActivity) this.presenter.callback;
               LoginResetFragment fragment = new LoginResetFragment();
               Bundle bundle = new Bundle();
               bundle.putString("code", code);
               fragment.setArguments(bundle);
               // Success opens LoginResetFragment in fragment_container under the tag resetPwd,
               // with platform as its "code" argument.
               TelriBexUtils.showFragment(activity, fragment, R.id.fragment_container, "resetPwd");
            } else {
               int rc = response.getRc();
               // Unlike kind 0, the failure toast uses the server's own msg rather than the rc's
               // mapped error text.
               String msg = response.getMsg();
               ((SettingActivity) this.presenter.callback).showToast(rc, msg);
            }

            return;
         }
      }
   }

   @Override
   public final void onComplete() {
      // Same pattern as onSubscribe.
      switch (this.kind) {
         case 0:
            break;
         default:
            ((SettingView) this.presenter.callback).getClass();
            break;
      }
   }
}
