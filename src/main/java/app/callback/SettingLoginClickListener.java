/*
 * Click listener for SettingActivity's QQ binding, WeChat binding and back actions, chosen by
 * mode. Modes 0 and 1 act only when canModifyAccount allows it. If the account is already bound,
 * shown by the Session flag being 1, they open the SMS dialog with "qq" or "wx". Otherwise they
 * check that the app is installed, show a toast if it is not, and start a QQ login or send a
 * WeChat SendAuth request. Any other mode acts as the back button.
 */
package app.callback;

import android.view.View;

import com.example.webrtccloudgame.ui.SettingActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.zalverio.telribex.R;

import app.base.BaseActivity2;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import qq.TencentHelper;
import auth.QqUiListener;
import app.codec.PacketCodec;

public final class SettingLoginClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingActivity activity;

    public SettingLoginClickListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TencentHelper dispatcher;
        QqLoginListener qqLoginListener;
        QqUiListener qqUiListener;

        switch (this.mode) {
            case 0:
                if (activity.canModifyAccount()) {
                    // Only the value 1 counts as bound; 0 or any other value leads to the binding
                    // path.
                    boolean qqBound = Session.boundQq == 1;
                    if (qqBound) {
                        activity.showSmsNewDialog("qq");
                    } else {
                        dispatcher = activity.shareHelper;
                        Tencent tencent = (Tencent) dispatcher.tencent;
                        BaseActivity2 baseActivity2 = activity.activity;
                        // QQ login is started only after this check passes; otherwise the install
                        // hint is read through PacketCodec.getString and shown as a toast.
                        boolean qqInstalled = tencent.isQQInstalled(baseActivity2);
                        if (!qqInstalled) {
                            BaseActivity2 baseActivity3 = activity.activity;
                            String val = PacketCodec.getString(baseActivity3, R.string.info_qq_install_str);
                            TelriBexUtils.makeToast(baseActivity3, val, 0).show();
                        } else {
                            SettingActivity settingActivity = activity;
                            // The activity is given to QqLoginListener, which is given to
                            // QqUiListener, so the login result reaches the activity through both.
                            qqLoginListener = new QqLoginListener(settingActivity);
                            dispatcher.getClass();
                            qqUiListener = new QqUiListener(qqLoginListener);
                            // The same QqUiListener is stored as the helper's listener and
                            // passed to login.
                            dispatcher.listener = qqUiListener;
                            Tencent tencent2 = (Tencent) dispatcher.tencent;
                            // "all" is the scope requested from QQ login.
                            tencent2.login(settingActivity, "all", qqUiListener);
                        }
                    }
                }
                break;
            case 1:
                if (activity.canModifyAccount()) {
                    // Same rule as QQ: only 1 counts as bound.
                    boolean wxBound = Session.boundWx == 1;
                    if (wxBound) {
                        activity.showSmsNewDialog("wx");
                    } else {
                        boolean appInstalled = activity.wxApi.isWXAppInstalled();
                        if (!appInstalled) {
                            BaseActivity2 hostActivity = this.activity.activity;
                            String str2 = PacketCodec.getString(hostActivity, R.string.info_wx_install_str);
                            // Unlike the QQ branch, the toast uses the SettingActivity itself as
                            // context, while the text is read through the host activity field.
                            TelriBexUtils.makeToast(activity, str2, 0).show();
                        } else {
                            SendAuth.Req req = new SendAuth.Req();
                            // snsapi_userinfo asks for the WeChat user-info scope, and WeChat
                            // returns the state value unchanged in its response.
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            activity.wxApi.sendReq(req);
                        }
                    }
                }
                break;
            default:
                // Any mode other than 0 or 1, negatives included, goes back.
                activity.onBackPressed();
                break;
        }
    }
}
