/*
 * Handles clicks on login-history rows, and the constructor's last argument picks the behaviour.
 * Kind 0 reports the tapped entry to the fragment held in the adapter's source. Any other kind
 * deletes the entry. It updates the stored account list, the fragment's history list and the
 * adapter's items, then redraws the list.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.view.View;

import com.example.webrtccloudgame.ui.LoginPwdFragment;
import com.zalverio.telribex.bean.HistoryBean;

import app.telribex.TelriBexUtils;
import app.text.StringUtils;

import java.util.ArrayList;

/**
 * The position is fixed when the listener is created, so the adapter must build a new listener on
 * each bind for it to match the row.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MultiTypeAdapter holder;
    public final int position;

    public ItemActionClickListener(MultiTypeAdapter multiTypeAdapter, int i, int i2) {
        this.kind = i2;
        this.holder = multiTypeAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MultiTypeAdapter multiTypeAdapter = this.holder;
                LoginPwdFragment loginPwdFragment = (LoginPwdFragment) multiTypeAdapter.source;
                if (loginPwdFragment != null) {
                    // The adapter's items must be an ArrayList of HistoryBean, or the casts fail.
                    loginPwdFragment.onSelected(0, (HistoryBean) ((ArrayList) multiTypeAdapter.dataItems).get(this.position));
                    return;
                }
                return;
            default:
                MultiTypeAdapter multiTypeAdapter2 = this.holder;
                LoginPwdFragment loginPwdFragment2 = (LoginPwdFragment) multiTypeAdapter2.host;
                int i = this.position;
                if (loginPwdFragment2 != null) {
                    Context context = loginPwdFragment2.requireContext();
                    ArrayList loadHistoryAccounts = TelriBexUtils.loadHistoryAccounts(context);
                    // Storage is rewritten only when it holds an entry at this index. The same
                    // check stops remove(i) from throwing on a shorter list.
                    if (loadHistoryAccounts.size() > i) {
                        // Five slots are blanked first, so after compaction a slot left over past
                        // the new end holds an empty string rather than a stale account. Example:
                        // with three stored accounts and index 1 removed, slots 0 and 1 are
                        // rewritten and slots 2 to 4 stay blank.
                        for (int i2 = 0; i2 < 5; i2++) {
                            TelriBexUtils.saveEncryptedString(context, "hisusername" + i2, "");
                            TelriBexUtils.saveEncryptedString(context, "hisusersec" + i2, "");
                        }
                        loadHistoryAccounts.remove(i);
                        for (int i3 = 0; i3 < loadHistoryAccounts.size(); i3++) {
                            TelriBexUtils.saveEncryptedString(context, StringUtils.concat(i3, "hisusername"), ((HistoryBean) loadHistoryAccounts.get(i3)).getUuname());
                            TelriBexUtils.saveEncryptedString(context, "hisusersec" + i3, ((HistoryBean) loadHistoryAccounts.get(i3)).getUuvalue());
                        }
                    }
                    // This removal and the adapter removal below assume the fragment's list and
                    // the adapter's items share the same order and length.
                    loginPwdFragment2.historyList.remove(i);
                }
                ((ArrayList) multiTypeAdapter2.dataItems).remove(i);
                // A full refresh is used because every row after the removed one changes position.
                multiTypeAdapter2.notifyDataSetChanged();
                return;
        }
    }
}
