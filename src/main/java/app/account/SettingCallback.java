/*
 * Observer for settings requests; kind picks the handler. Kind 0 stores user info, 1 toasts and
 * rereads user info, 2 logs out after account deletion, 3 handles a WeChat app id answer, and any
 * other value a password reset. Failures of kinds 1, 2 and others become a toast with the rc's
 * error text, while kind 0 acts only on the logout codes and kind 3 ignores a non-zero errcode.
 * The presenter's callback must be a SettingActivity wherever it is cast.
 */
package app.account;

import app.base.BaseActivity;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.codec.PacketCodec;
import app.contract.SettingView;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.example.webrtccloudgame.ui.SettingActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;
import com.zalverio.telribex.bean.WXAppIdInfo;

public final class SettingCallback implements Observer<Object> {
   /**
    * Fixed at construction; selects the branch in every observer method.
    */
   public final int kind;
   public final SettingPresenter presenter;

   public SettingCallback(SettingPresenter presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   private final void onStart() {
   }

   private final void onFinish() {
   }

   private final void onErrorLog(Throwable error) {
   }

   private final void onErrorSkipped(Throwable error) {
   }

   private final void onSubscribeDone(Disposable handle) {
   }

   private final void onSubscribeSkipped(Disposable handle) {
   }

   @Override
   public final void onError(Throwable error) {
      // Kinds 0, 3 and others only call getClass on the callback, which throws
      // NullPointerException if it is null; kinds 1 and 2 do nothing. No error text reaches the
      // screen.
      switch (this.kind) {
         case 0:
            ((SettingView) this.presenter.callback).getClass();
            return;
         case 1:
         case 2:
            break;
         case 3:
            ((SettingView) this.presenter.callback).getClass();
            break;
         default:
            ((SettingView) this.presenter.callback).getClass();
            return;
      }
   }

   @Override
   public final void onSubscribe(Disposable handle) {
      // Same pattern as onError: the null-callback check applies to kinds 0, 3 and others, and
      // kinds 1 and 2 do nothing.
      switch (this.kind) {
         case 0:
            ((SettingView) this.presenter.callback).getClass();
            return;
         case 1:
         case 2:
            break;
         case 3:
            ((SettingView) this.presenter.callback).getClass();
            break;
         default:
            ((SettingView) this.presenter.callback).getClass();
            return;
      }
   }

   @Override
   public final void onNext(Object result) {
      switch (this.kind) {
         case 0: {
            NetResponse response = (NetResponse) result;
            int rc = response.getRc();
            // rc 0 stores the user info in the session, then refreshes the account views. Codes
            // -37 and -36 log out with reasons 2 and 1, and any other rc is ignored.
            if (response.getRc() == 0) {
               Session.applyUserInfo((UserInfo) response.getData());
               ((SettingActivity) this.presenter.callback).updateAccountViews();
            } else if (rc == -37) {
               Session.logout(2);
            } else if (rc == -36) {
               Session.logout(1);
            }

            return;
         }
         case 1: {
            int rc = ((BaseResponse) result).getRc();
            if (rc == 0) {
               SettingActivity activity = (SettingActivity) this.presenter.callback;
               // Success toasts the rebind message, then rereads user info through the activity's
               // presenter, which must be a SettingPresenter.
               String msg = PacketCodec.getString(activity.activity, R.string.info_rebind_str);
               TelriBexUtils.makeToast(activity.activity, msg, 0).show();
               ((SettingPresenter) activity.presenter).fetchUserInfo(Session.username, Session.userToken);
            } else {
               String msg = TelriBexUtils.getHttpErrorMessage(rc);
               ((SettingActivity) this.presenter.callback).showToast(rc, msg);
            }

            return;
         }
         case 2: {
            int rc = ((BaseResponse) result).getRc();
            if (rc == 0) {
               // Logout with reason 3 happens before the toast.
               Session.logout(3);
               BaseActivity activity = (SettingActivity) this.presenter.callback;
               String msg = PacketCodec.getString(activity.activity, R.string.info_delete_account_str);
               TelriBexUtils.makeToast(activity.activity, msg, 0).show();
            } else {
               String msg = TelriBexUtils.getHttpErrorMessage(rc);
               ((SettingActivity) this.presenter.callback).showToast(rc, msg);
            }

            return;
         }
         case 3: {
            WXAppIdInfo info = (WXAppIdInfo) result;
            // Only errcode 0 opens the SMS dialog, passing "wx" with the returned access token and
            // openid; any other errcode does nothing.
            if (info.getErrcode() == 0) {
               String accessToken = info.getAccess_token();
               String openId = info.getOpenid();
               ((SettingActivity) this.presenter.callback).showSmsDialog("wx", accessToken, openId);
            }

            return;
         }
         default: {
            BaseResponse response = (BaseResponse) result;
            // Any kind other than 0 to 3 lands here: success shows the reset confirmation, and
            // failure shows a toast.
            if (response.getRc() == 0) {
               ((SettingActivity) this.presenter.callback).showResetSuccess();
            } else {
               int rc = response.getRc();
               String msg = TelriBexUtils.getHttpErrorMessage(response.getRc());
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
            ((SettingView) this.presenter.callback).getClass();
            return;
         case 1:
         case 2:
            break;
         case 3:
            ((SettingView) this.presenter.callback).getClass();
            break;
         default:
            ((SettingView) this.presenter.callback).getClass();
            return;
      }
   }
}
