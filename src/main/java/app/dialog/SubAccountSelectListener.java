/*
 * Click handler for a HomeSubAccountBsDialog: type 0 dismisses the dialog, and any other type
 * sends changed sub-account selections through the dialog's AuthPresenter. For each sub-account
 * whose selected state differs from its old status, the dialog's uuids are added to or removed
 * from that account's list. The list is then passed to authorize as one dash-joined string, along
 * with the session username, the session token and the sub-account's username.
 */
package app.dialog;

import android.view.View;

import app.account.AuthPresenter;
import app.telribex.Session;

import com.example.webrtccloudgame.dialog.HomeSubAccountBsDialog;
import com.zalverio.telribex.bean.SubAccount;

import java.util.Iterator;
import java.util.List;

public final class SubAccountSelectListener implements View.OnClickListener {

    public final HomeSubAccountBsDialog homeSubAccountBsDialog;
    public final int type;

    public SubAccountSelectListener(final HomeSubAccountBsDialog homeSubAccountBsDialog, int type) {
        this.type = type;
        this.homeSubAccountBsDialog = homeSubAccountBsDialog;
    }

    @Override
    public final void onClick(View v) {
        final HomeSubAccountBsDialog dialog = this.homeSubAccountBsDialog;

        int i = this.type;
        if (i != 0) {
            Iterator<SubAccount> it = dialog.accounts.iterator();
            while (it.hasNext()) {
                SubAccount subAccount = it.next();
                // Unchanged accounts are skipped, so authorize is called once for each toggled
                // account and never for the rest.
                if (subAccount.isSelected() != subAccount.isOldStatus()) {
                    if (subAccount.isSelected()) {
                        List<String> list = subAccount.getList();
                        List<String> list2 = dialog.uuids;
                        for (String str : list2) {
                            // Skipping ids already present keeps this step from adding duplicates.
                            if (!list.contains(str)) {
                                list.add(str);
                            }
                        }
                    } else {
                        List<String> list3 = subAccount.getList();
                        List<String> selectedList = dialog.uuids;
                        // removeAll drops every occurrence of each of the dialog's uuids.
                        list3.removeAll(selectedList);
                    }
                    AuthPresenter authPresenter = dialog.presenter;
                    String str2 = Session.username;
                    String str3 = Session.userToken;
                    String ch = subAccount.getUsername();
                    List<String> list4 = subAccount.getList();
                    StringBuilder sb = new StringBuilder();
                    Iterator<String> it2 = list4.iterator();
                    while (it2.hasNext()) {
                        sb.append(it2.next() + "-");
                    }
                    if (sb.length() > 0) {
                        // Trims the trailing dash: a list [a, b] builds "a-b-" and becomes "a-b",
                        // and an empty list sends an empty string.
                        sb.deleteCharAt(sb.lastIndexOf("-"));
                    }
                    String ch2 = sb.toString();
                    authPresenter.authorize(str2, str3, ch, ch2);
                }
            }
            return;
        } else {
            int i2 = HomeSubAccountBsDialog.DEFAULT_INDEX;
            homeSubAccountBsDialog.dismiss();
        }
    }
}
