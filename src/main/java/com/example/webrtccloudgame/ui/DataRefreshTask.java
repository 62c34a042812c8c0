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
        // Kind 0 applies a loaded group to the home screen. Kind 1 calls m() on refreshView, and
        // any other kind calls it on refreshView2. Each does so only if that view exists.
        switch (this.kind) {
            case 0:
                ArrayList<GuestListBean> arrayList = HomeFragment.devices;
                // The shared static list is cleared and refilled in place, so every reader keeps
                // the same instance.
                arrayList.clear();
                arrayList.addAll((LinkedList) ((androidx.fragment.app.c) this.target).b);
                // After the reload, devices still listed in restartingDevices get their stored
                // status reapplied at their new index.
                if (!((HomeFragment) ((androidx.fragment.app.c) this.target).d).restartingDevices.isEmpty()) {
                    int i5 = 0;
                    while (true) {
                        ArrayList<GuestListBean> arrayList2 = HomeFragment.devices;
                        if (i5 >= arrayList2.size()) {
                            break;
                        }
                        if (((HomeFragment) ((androidx.fragment.app.c) this.target).d).restartingDevices.containsKey(arrayList2.get(i5).getGuestuuid())) {
                            HomeFragment homeFragment = (HomeFragment) ((androidx.fragment.app.c) this.target).d;
                            homeFragment.updateDeviceStatus(i5, (Integer) homeFragment.restartingDevices.get(arrayList2.get(i5).getGuestuuid()));
                        }
                        i5++;
                    }
                }
                ArrayList<GuestListBean> arrayList3 = HomeFragment.devices;
                // An empty GuestListBean is always appended last, so 3 loaded devices give 4
                // entries. The label below counts getList(), which excludes this extra entry.
                arrayList3.add(new GuestListBean());
                // With a keyword, the full list goes through the presenter's filter. Otherwise
                // both adapters receive the same list directly.
                if (((HomeFragment) ((androidx.fragment.app.c) this.target).d).searchKeyword != null && !((HomeFragment) ((androidx.fragment.app.c) this.target).d).searchKeyword.isEmpty()) {
                    HomeFragment homeFragment2 = (HomeFragment) ((androidx.fragment.app.c) this.target).d;
                    ((GuestPresenter) homeFragment2.presenter).filterByKeyword(homeFragment2.searchKeyword, arrayList3);
                } else {
                    ((HomeFragment) ((androidx.fragment.app.c) this.target).d).gridAdapter.setData(arrayList3);
                    ((HomeFragment) ((androidx.fragment.app.c) this.target).d).deviceAdapter.setData(arrayList3);
                    ((HomeFragment) ((androidx.fragment.app.c) this.target).d).notifyAdapters();
                }
                ((HomeFragment) ((androidx.fragment.app.c) this.target).d).groupLoading = false;
                // The label is updated only while its view exists. Screenshot preloading is
                // enabled only on that path.
                if (((HomeFragment) ((androidx.fragment.app.c) this.target).d).currGroupName != null) {
                    // Only isdefault "1" uses the localized default name. A 12-device group reads
                    // "name(12) " with a trailing space.
                    if ("1".equals(((NewguestListBean) ((androidx.fragment.app.c) this.target).c).getIsdefault())) {
                        ((HomeFragment) ((androidx.fragment.app.c) this.target).d).currGroupName.setText(((HomeFragment) ((androidx.fragment.app.c) this.target).d).z0(R.string.default_group) + "(" + ((NewguestListBean) ((androidx.fragment.app.c) this.target).c).getList().size() + ") ");
                    } else {
                        ((HomeFragment) ((androidx.fragment.app.c) this.target).d).currGroupName.setText(((NewguestListBean) ((androidx.fragment.app.c) this.target).c).getGroupname() + "(" + ((NewguestListBean) ((androidx.fragment.app.c) this.target).c).getList().size() + ") ");
                    }
                    ((HomeFragment) ((androidx.fragment.app.c) this.target).d).setPreloadScreenshotsOrNot(true);
                    return;
                }
                return;
            case 1:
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
