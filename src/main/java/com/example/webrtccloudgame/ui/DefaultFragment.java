package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.bean.GuestListBean;

import app.core.common.base.BaseFragment;
import app.core.common.contract.FragmentView;

public class DefaultFragment extends BaseFragment<Object> implements FragmentView {

    /**
     * Implemented by callers to react when a GuestListBean item is clicked.
     */
    public interface OnGuestItemClickListener {
        void onItemClick(int i, GuestListBean guestListBean, int i2);
    }
}
