/*
 * Asks a device adapter to rebind one item with the "refresh_screen" payload. When
 * GuestManager.pendingCount is 0 the fragment's deviceAdapter is notified; otherwise the adapter
 * of deviceContainerGrid is. Without a search keyword, the index of the match in the shared
 * devices list is used as the adapter position. With a keyword set, the adapter's own guest list
 * is scanned for the equal uuid instead.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.adapter.CloudDeviceAdapter;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.GuestManager;

import java.util.ArrayList;

/**
 * Refreshes the screen of the first device whose uuid occurs in the given text.
 */
public final class GuestStatusRefresher implements Runnable {
    public final HomeFragment fragment;
    public final String guestUuid;

    public GuestStatusRefresher(HomeFragment homeFragment, String str) {
        this.fragment = homeFragment;
        this.guestUuid = str;
    }

    @Override
    public final void run() {
        int position = 0;
        int i5 = 0;
        while (true) {
            ArrayList<GuestListBean> arrayList = HomeFragment.devices;
            if (i5 >= arrayList.size()) {
                return;
            }
            String guestuuid = arrayList.get(i5).getGuestuuid();
            // The match is a substring test, so a stored uuid "ab" matches guestUuid "xab-1".
            // Empty values on either side never match, and the loop returns at the first hit.
            if (!TextUtils.isEmpty(guestuuid) && !TextUtils.isEmpty(this.guestUuid) && this.guestUuid.contains(guestuuid)) {
                if (GuestManager.pendingCount == 0) {
                    // With a search keyword set, the adapter's guests are scanned for an equal
                    // uuid and that position is notified; nothing is notified if none is found.
                    if (this.fragment.searchKeyword != null && !this.fragment.searchKeyword.isEmpty()) {
                        for (; position < this.fragment.deviceAdapter.guests.size(); position++) {
                            if (((GuestListBean) this.fragment.deviceAdapter.guests.get(position)).getGuestuuid() != null && ((GuestListBean) this.fragment.deviceAdapter.guests.get(position)).getGuestuuid().equals(guestuuid)) {
                                this.fragment.deviceAdapter.notifyItemChanged(position, "refresh_screen");
                                return;
                            }
                        }
                        return;
                    }
                    // Without a search, the index from devices is used directly, which relies on
                    // the adapter holding the same order.
                    this.fragment.deviceAdapter.notifyItemChanged(i5, "refresh_screen");
                    return;
                }
                RecyclerView recyclerView = this.fragment.deviceContainerGrid;
                // The grid path is skipped when the grid or its adapter is missing; its adapter is
                // cast to CloudDeviceAdapter to read guests.
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    if (this.fragment.searchKeyword != null && !this.fragment.searchKeyword.isEmpty()) {
                        for (; position < ((CloudDeviceAdapter) this.fragment.deviceContainerGrid.getAdapter()).guests.size(); position++) {
                            if (((GuestListBean) ((CloudDeviceAdapter) this.fragment.deviceContainerGrid.getAdapter()).guests.get(position)).getGuestuuid() != null && ((GuestListBean) ((CloudDeviceAdapter) this.fragment.deviceContainerGrid.getAdapter()).guests.get(position)).getGuestuuid().equals(guestuuid)) {
                                this.fragment.deviceContainerGrid.getAdapter().notifyItemChanged(position, "refresh_screen");
                                return;
                            }
                        }
                        return;
                    }
                    this.fragment.deviceContainerGrid.getAdapter().notifyItemChanged(i5, "refresh_screen");
                    return;
                }
                return;
            }
            i5++;
        }
    }
}
