/*
 * Handles two kinds of callback for Login2Activity. As an RxJava Observer, it stores the
 * subscription's Disposable on the activity and posts each response, cast to NetResponse, in a
 * FileUpdateTask to the UI thread; errors are only printed. As a QQ auth listener, it logs
 * failure, warning and cancel. On success, it reads access_token, expires_in and openid, sets them
 * on the activity's Tencent instance and calls the presenter's thirdPartyLogin with "qq".
 */
package app.callback;

import android.util.Log;

import com.example.webrtccloudgame.ui.FileUpdateTask;
import com.example.webrtccloudgame.ui.Login2Activity;
import com.tencent.tauth.Tencent;
import com.zalverio.telribex.bean.NetResponse;

import app.account.LoginController;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import qqauth.QqAuthListener;

import org.json.JSONObject;

/**
 * Acts both as the observer of the login-page banner request and as the QQ auth listener for the
 * login activity.
 */
public final class QqLoginCallback implements Observer<Object>, QqAuthListener {
  public final Login2Activity activity;

  public QqLoginCallback(Login2Activity loginActivity) {
    this.activity = loginActivity;
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onError(Throwable throwable) {
    throwable.printStackTrace();
  }

  @Override
  public void onFailure() {
    Log.e("Login", "onError: ");
  }

  @Override
  public void onWarning() {
    Log.e("Login", "onWarning: ");
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    // Overwrites whatever Disposable the activity held before.
    this.activity.disposable = disposable;
  }

  @Override
  public void onNext(Object response) {
    NetResponse netResponse = (NetResponse) response;
    // runOnUiThread runs the task at once when already on the UI thread and queues it otherwise;
    // mode 2 selects FileUpdateTask's branch.
    activity.runOnUiThread(new FileUpdateTask(this, 2, netResponse));
  }

  @Override
  public void onCancel() {
    Log.e("Login", "onCancel: ");
  }

  @Override
  public void onComplete(JSONObject result) {
    // A finishing or destroyed activity makes the result a no-op, so a late auth result starts no
    // login.
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      try {
        Log.e("Login", "onComplete: ");
        // A missing key throws before anything is set on Tencent, and the catch then ends the
        // call.
        String accessToken = result.getString("access_token");
        String expires = result.getString("expires_in");
        String openId = result.getString("openid");
        Tencent tencent = (Tencent) this.activity.tencentHelper.tencent;
        // Token, expiry and open id are all set on Tencent before thirdPartyLogin runs.
        tencent.setAccessToken(accessToken, expires);
        tencent.setOpenId(openId);
        LoginController loginController = (LoginController) this.activity.presenter;
        loginController.thirdPartyLogin("qq", accessToken, openId, "", "", null);
      } catch (Exception ex) {
      }
    }
  }
}
