/*
 * One click listener class shared by many screens. The mode picks which type target is cast to and
 * which action runs on it, mostly going back from or finishing an activity. Mode and target are
 * fixed at construction and must agree, because a mismatched target makes the cast throw on click.
 * A few modes do other work instead: showing the script list, opening recharge, showing the next
 * message, toasting a tip, posting an event, hiding a layout or reporting to a dropdown listener.
 */
package app.dialog;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import app.callback.PayDialog;
import app.telribex.TelriBexUtils;
import app.popup.GroupState;
import app.popup.WanModeDropdown;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.ui.DeviceCloneActivity;
import com.example.webrtccloudgame.ui.DeviceGroupManagerActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.LisenceNewBuyActivity;
import com.example.webrtccloudgame.ui.LisenceRechargeChoiceActivity;
import com.example.webrtccloudgame.ui.LisenceRecordActivity;
import com.example.webrtccloudgame.ui.LisenceRenewActivity;
import com.example.webrtccloudgame.ui.MainActivity;
import com.example.webrtccloudgame.ui.PayRecordActivity;
import com.example.webrtccloudgame.ui.PhoneSettingActivity;
import com.example.webrtccloudgame.ui.RechargeActivity;
import com.example.webrtccloudgame.ui.SubAccountActivity;
import com.example.webrtccloudgame.ui.SupportGamesActivity;
import com.example.webrtccloudgame.ui.UpgradeFragment;
import com.example.webrtccloudgame.ui.UploadInstalledAppActivity;
import com.example.webrtccloudgame.ui.WebViewActivity;
import com.example.webrtccloudgame.view.PayDetailLayout;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

public final class ClickDispatcher implements android.view.View.OnClickListener {

    /**
     * Values 0 to 19 each select a specific target type, and any other value treats target as a
     * WanModeDropdown.
     */
    public final int mode;

    /**
     * Stored untyped and cast only inside onClick, so its type is checked at click time, not at
     * construction.
     */
    public final Object target;

    public ClickDispatcher(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ScriptExecDialog) this.target).showScriptList();
                return;
            case 1:
                ((DeviceCloneActivity) this.target).finish();
                return;
            case 2:
                ((DeviceGroupManagerActivity) this.target).onBackPressed();
                return;
            case 3:
                ((HomeFragment) this.target).gotoRecharge();
                return;
            case 4:
                ((LisenceNewBuyActivity) this.target).onBackPressed();
                return;
            case 5:
                ((LisenceRechargeChoiceActivity) this.target).onBackPressed();
                return;
            case 6:
                ((LisenceRecordActivity) this.target).onBackPressed();
                return;
            case 7:
                ((LisenceRenewActivity) this.target).onBackPressed();
                return;
            case 8:
                ((MainActivity) this.target).showNextMessage();
                return;
            case 9:
                ((PayDialog) this.target).dismiss();
                return;
            case 10:
                ((PayRecordActivity) this.target).onBackPressed();
                return;
            case 11:
                ((PhoneSettingActivity) this.target).onBackPressed();
                return;
            case 12:
                // Mode 12 is the only mode that calls onBackPressed twice for one click.
                RechargeActivity rechargeActivity = (RechargeActivity) this.target;
                rechargeActivity.onBackPressed();
                rechargeActivity.onBackPressed();
                return;
            case 13:
                ((SubAccountActivity) this.target).onBackPressed();
                return;
            case 14:
                ((SupportGamesActivity) this.target).finish();
                return;
            case 15:
                UpgradeFragment upgradeFragment = (UpgradeFragment) this.target;
                // Mode 15 only shows the upgrade_tips3 string as a short toast and leaves the
                // fragment unchanged.
                TelriBexUtils.showShortToast(upgradeFragment.getContext(), upgradeFragment.getString(R.string.upgrade_tips3));
                return;
            case 16:
                ((UploadInstalledAppActivity) this.target).onBackPressed();
                return;
            case 17:
                ((WebViewActivity) this.target).onBackPressed();
                return;
            case 18:
                GroupState groupState = (GroupState) this.target;
                // getClass() throws if target is null, before anything is posted. MessageEvent(19)
                // goes out before the popup is dismissed.
                groupState.getClass();
                EventBus.getDefault().post(new MessageEvent(19));
                groupState.dismiss();
                return;
            case 19:
                ((PayDetailLayout) this.target).setVisibility(8);
                return;
            default:
                ((WanModeDropdown) this.target).listener.onIndexSelected(-1024);
                return;
        }
    }
}
