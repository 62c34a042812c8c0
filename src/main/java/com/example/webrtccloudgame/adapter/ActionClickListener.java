/*
 * Dispatches a click on a list row or dropdown entry according to type, and type also decides what
 * target must be: types 0, 2 and 4 expect a MultiTypeAdapter, types 1 and 3 a MultiTypeAdapter2,
 * and any other type a WanModeDropdown. For the adapter types, the host and item list are read
 * from the target when the click happens, not when the listener is built. position is fixed at
 * construction and indexes that list at click time. Each branch hands the clicked item to the
 * host, either through a callback or by starting another activity.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callback.PayDialog;
import app.dialog.DeviceSelectListener;
import listener.MessageBoxCallback;
import app.popup.WanModeDropdown;
import com.example.webrtccloudgame.ui.DeviceGroupManagerActivity;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.SubAccountActivity;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.FrameOptionBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PayTypeInfo;
import com.zalverio.telribex.bean.SubAccount;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch and so how target and its host are cast; a target or host of another
     * class throws ClassCastException on click.
     */
    public final int type;
    public final Object target;
    public final int position;

    public ActionClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MultiTypeAdapter adapter1 = (MultiTypeAdapter) this.target;
                // A null host makes the click a no-op. Because the cast sits in the condition, a
                // non-null host that is not a DeviceSelectListener throws here.
                if ((DeviceSelectListener) adapter1.host != null) {
                    LinkedList deviceInfos = (LinkedList) adapter1.dataItems;
                    int pos = this.position;
                    // The clicked device is stored as the adapter's source before the host is
                    // told, so the host already sees it there during onItemSelected.
                    adapter1.source = (DeviceInfo) deviceInfos.get(pos);
                    ((DeviceSelectListener) adapter1.host).onItemSelected(0, pos, (DeviceInfo) deviceInfos.get(pos));
                }
                return;
            case 1:
                MultiTypeAdapter2 adapter2 = (MultiTypeAdapter2) this.target;
                MessageBoxCallback callback = (MessageBoxCallback) adapter2.host;
                if (callback != null) {
                    ArrayList options = (ArrayList) adapter2.items;
                    int pos = this.position;
                    // Passes code 0, the row index and the clicked FrameOptionBean to the message
                    // box callback.
                    callback.onMessageBoxAction(0, pos, (FrameOptionBean) options.get(pos));
                }
                return;
            case 2:
                MultiTypeAdapter adapter3 = (MultiTypeAdapter) this.target;
                DeviceGroupManagerActivity activity2 = (DeviceGroupManagerActivity) adapter3.host;
                if (activity2 != null) {
                    // dataItems is read as an ArrayList here but as a LinkedList in case 0, so
                    // what list it holds depends on how that adapter instance was filled.
                    NewguestListBean guest = (NewguestListBean) ((ArrayList) adapter3.dataItems).get(this.position);

                    Context ctx = activity2;

                    Intent intent = new Intent(ctx, DeviceGroupModifyActivity.class);

                    intent.putExtra("data", guest);

                    ctx.startActivity(intent);
                }
                return;
            case 3:
                MultiTypeAdapter2 adapter4 = (MultiTypeAdapter2) this.target;
                if ((PayDialog) adapter4.host != null) {
                    ArrayList payTypes = (ArrayList) adapter4.items;
                    int pos = this.position;
                    // Single-choice rule: clicking the entry that is already selected does nothing
                    // and sends no callback. Otherwise every flag is rewritten so only pos is
                    // true; with three entries and pos 1 the flags become false, true, false.
                    if (!((PayTypeInfo) payTypes.get(pos)).isSelected()) {
                        int i = 0;
                        while (i < payTypes.size()) {
                            ((PayTypeInfo) payTypes.get(i)).setSelected(i == pos);
                            i++;
                        }
                        ((PayDialog) adapter4.host).onGroupSelected(pos, (PayTypeInfo) payTypes.get(pos));
                    }
                }
                return;
            case 4:
                MultiTypeAdapter adapter5 = (MultiTypeAdapter) this.target;
                SubAccountActivity activity = (SubAccountActivity) adapter5.host;
                if (activity != null) {
                    SubAccount account = (SubAccount) ((ArrayList) adapter5.dataItems).get(this.position);
                    // The activity keeps this account in selectedAccount, and the extras below are
                    // read back from that field.
                    activity.selectedAccount = account;

                    Intent intent = new Intent(activity, SubAccountAuthActivity.class);

                    // The extras use the keys as written: "ramname" gets getUsername and "name"
                    // gets getRamname.
                    intent.putExtra("ramname", activity.selectedAccount.getUsername());
                    intent.putExtra("name", activity.selectedAccount.getRamname());
                    intent.putExtra("ctrl", activity.selectedAccount.getRamctrl());

                    // Joins the permission list with "-": a list of a, b, c builds "a-b-c-" and
                    // deleting the last "-" leaves "a-b-c". A null or empty list sends "" instead,
                    // so "authlist" is always set.
                    if (activity.selectedAccount.getList() != null && activity.selectedAccount.getList().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        int i = 0;
                        while (i < activity.selectedAccount.getList().size()) {
                            sb.append((String) activity.selectedAccount.getList().get(i));
                            sb.append("-");
                            i++;
                        }
                        sb.deleteCharAt(sb.lastIndexOf("-"));
                        intent.putExtra("authlist", sb.toString());
                    } else {
                        intent.putExtra("authlist", "");
                    }

                    // The auth screen's result returns to SubAccountActivity with request code
                    // 0x1001.
                    activity.startActivityForResult(intent, 0x1001);
                }
                return;
            default:
                // Every type other than 0 to 4 ends here; position is passed as the chosen index
                // to the dropdown's listener, with no null check on that listener.
                WanModeDropdown dropdown = (WanModeDropdown) this.target;
                dropdown.listener.onIndexSelected(this.position);
                return;
        }
    }
}
