/*
 * Turns a tap on a device item into a MessageEvent on the default EventBus. The event is type 11
 * when the container's current device has both an IP and a port, and type 12 when that device is
 * null or lacks either.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.adapter.DeviceViewHolder;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;

public final class DeviceItemClickListener implements DiscreteScrollView.OnItemChangedListener {
    public final HomeFragment fragment;

    public DeviceItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder holder, int i5) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        MessageEvent messageEvent = new MessageEvent(11);
        // The device comes from the container's current item; the position argument is not read.
        int currentItem = this.fragment.deviceContainer.getCurrentItem();
        ArrayList<GuestListBean> arrayList = HomeFragment.devices;
        // With an empty list or no current item (-1), no event is posted at all.
        if (!arrayList.isEmpty() && currentItem != -1) {
            GuestListBean guestListBean = arrayList.get(currentItem);
            if (guestListBean == null || TextUtils.isEmpty(guestListBean.getIp()) || TextUtils.isEmpty(guestListBean.getPort())) {
                messageEvent.setEventType(12);
            }
            EventBus.getDefault().post(messageEvent);
        }
    }
}
