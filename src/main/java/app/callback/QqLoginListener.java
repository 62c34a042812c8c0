/*
 * Handles a QQ login result for the settings screen and runs a cleanup step. A completed login
 * copies the token and open id from the JSON reply into the activity's Tencent client, then opens
 * its SMS dialog with them; cancel, failure and warning do nothing. cleanup() opens a new SMS
 * verify dialog for the stored phone number, but only when every guest in GuestManager has status
 * 3.
 */
package app.callback;

import com.example.webrtccloudgame.AppCleanup;
import com.example.webrtccloudgame.dialog.SmsVerifyDialog;
import com.example.webrtccloudgame.ui.SettingActivity;
import com.tencent.tauth.Tencent;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.GuestManager;
import app.telribex.Session;

import qqauth.QqAuthListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class QqLoginListener implements QqAuthListener, AppCleanup {
    public final SettingActivity activity;

    public QqLoginListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(JSONObject json) {
        SettingActivity settingActivity = this.activity;
        try {
            // getString throws if any of the three keys is missing. All reads come before the
            // setters, so the catch leaves the client unchanged and opens no dialog.
            String accessToken = json.getString("access_token");
            String expiresIn = json.getString("expires_in");
            String openId = json.getString("openid");
            Tencent tencent = (Tencent) settingActivity.shareHelper.tencent;
            tencent.setAccessToken(accessToken, expiresIn);
            tencent.setOpenId(openId);
            settingActivity.showSmsDialog("qq", accessToken, openId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void cleanup() {
        boolean allInState3;
        SettingActivity settingActivity = this.activity;
        settingActivity.getClass();
        // CopyOnWriteArrayList iterates over a snapshot, so changes made to guests elsewhere
        // during the loop cannot break it.
        Iterator<GuestListBean> it = ((CopyOnWriteArrayList<GuestListBean>) GuestManager.guests).iterator();
        while (true) {
            if (it.hasNext()) {
                if (it.next().getStatus() != 3) {
                    allInState3 = false;
                    break;
                }
            } else {
                // Also reached for an empty list, so with no guests the dialog still opens.
                allInState3 = true;
                break;
            }
        }
        if (allInState3) {
            com.example.webrtccloudgame.dialog.SmsVerifyDialog smsVerifyDialog = new com.example.webrtccloudgame.dialog.SmsVerifyDialog(settingActivity.activity);
            settingActivity.smsThirdDialog = smsVerifyDialog;
            smsVerifyDialog.activity = settingActivity;
            if (!smsVerifyDialog.isShowing()) {
                settingActivity.smsThirdDialog.show();
            }
            // Runs after show() and passes the session's phone number, the "del" tag and false.
            settingActivity.smsThirdDialog.showVerify(Session.phoneNumber, "del", false);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onWarning() {
    }
}
