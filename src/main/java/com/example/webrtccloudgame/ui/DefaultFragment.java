package com.example.webrtccloudgame.ui;

import com.zalverio.telribex.bean.GuestListBean;

import app.base.BasePresenterFragment;
import app.base.CallbackHolder;
import app.base.ServiceCallbacks;

/**
 * Kept for its binding only; abstract like the other binding stubs, so nothing creates it.
 */
public abstract class DefaultFragment extends BasePresenterFragment<CallbackHolder> implements ServiceCallbacks {

    /**
     * Implemented by callers to react when a GuestListBean item is clicked.
     */
    public interface OnGuestItemClickListener {
        void onItemClick(int i, GuestListBean guestListBean, int i2);
    }
}
