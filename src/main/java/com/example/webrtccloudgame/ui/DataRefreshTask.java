/*
 * Runs one of three UI updates chosen by kind, with target cast to the type that update expects.
 * Kind 0 takes a finished GroupLoad and rebuilds the shared static device list from the loaded
 * guests. It then reapplies the statuses of devices still restarting and appends a blank entry.
 * With a search keyword set, the list goes through the presenter's id lookup; otherwise it goes
 * straight to both adapters, and the group label is written last. Kind 1 and every other kind call
 * m() on refreshView or refreshView2 of a HomeEventHandler's fragment.
 */
package com.example.webrtccloudgame.ui;

import com.andview.refreshview.XRefreshView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import app.account.GuestPresenter;
import app.callback.HomeEventHandler;

import java.util.ArrayList;
import java.util.LinkedList;

public final class DataRefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public DataRefreshTask(int i5, Object obj) {
        this.kind = i5;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList<GuestListBean> arrayList = HomeFragment.devices;
                // The shared static list is cleared and refilled in place, so code elsewhere that
                // reads HomeFragment.devices sees the new contents without being handed a new
                // list.
                arrayList.clear();
                arrayList.addAll(((GroupLoad) this.target).guests);
                // Statuses are matched by guest uuid and reapplied by index before the blank entry
                // is added, so the blank entry is never looked up in restartingDevices.
                if (!((GroupLoad) this.target).fragment.restartingDevices.isEmpty()) {
                    int i5 = 0;
                    while (true) {
                        ArrayList<GuestListBean> arrayList2 = HomeFragment.devices;
                        if (i5 >= arrayList2.size()) {
                            break;
                        }
                        if (((GroupLoad) this.target).fragment.restartingDevices.containsKey(arrayList2.get(i5).getGuestuuid())) {
                            HomeFragment homeFragment = ((GroupLoad) this.target).fragment;
                            homeFragment.updateDeviceStatus(i5, (Integer) homeFragment.restartingDevices.get(arrayList2.get(i5).getGuestuuid()));
                        }
                        i5++;
                    }
                }
                ArrayList<GuestListBean> arrayList3 = HomeFragment.devices;
                // The blank GuestListBean sits last, so devices holds one entry more than the
                // loaded guests.
                arrayList3.add(new GuestListBean());
                if (((GroupLoad) this.target).fragment.searchKeyword != null && !((GroupLoad) this.target).fragment.searchKeyword.isEmpty()) {
                    HomeFragment homeFragment2 = ((GroupLoad) this.target).fragment;
                    ((GuestPresenter) homeFragment2.presenter).loadGuestsByIds(homeFragment2.searchKeyword, arrayList3);
                } else {
                    ((GroupLoad) this.target).fragment.gridAdapter.setData(arrayList3);
                    ((GroupLoad) this.target).fragment.deviceAdapter.setData(arrayList3);
                    ((GroupLoad) this.target).fragment.notifyAdapters();
                }
                ((GroupLoad) this.target).fragment.groupLoading = false;
                if (((GroupLoad) this.target).fragment.currGroupName != null) {
                    // The count comes from the group's own list, not from devices. A non-default
                    // group named Work with 3 guests is labelled "Work(3) " with a trailing space,
                    // and a group whose isdefault is "1" uses the localized default name instead.
                    if ("1".equals(((GroupLoad) this.target).group.getIsdefault())) {
                        ((GroupLoad) this.target).fragment.currGroupName.setText(((GroupLoad) this.target).fragment.getString(R.string.default_group) + "(" + ((GroupLoad) this.target).group.getList().size() + ") ");
                    } else {
                        ((GroupLoad) this.target).fragment.currGroupName.setText(((GroupLoad) this.target).group.getGroupname() + "(" + ((GroupLoad) this.target).group.getList().size() + ") ");
                    }
                    ((GroupLoad) this.target).fragment.refreshPreloadScreenshots(true);
                    // Screenshot preloading is refreshed only when the label view exists; when
                    // currGroupName is null the method returns without it.
                    return;
                }
                return;
            case 1:
                // A missing refresh view is skipped without error.
                XRefreshView xRefreshView = ((HomeEventHandler) this.target).fragment.refreshView;
                if (xRefreshView != null) {
                    xRefreshView.m();
                    return;
                }
                return;
            default:
                XRefreshView xRefreshView2 = ((HomeEventHandler) this.target).fragment.refreshView2;
                if (xRefreshView2 != null) {
                    xRefreshView2.m();
                    return;
                }
                return;
        }
    }
}
