package app.callback;

import com.example.webrtccloudgame.ui.DeviceScrollListener;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.GuestListBean;

public final class HomeGuestRunnable implements Runnable {
    public final int action;
    public final DeviceScrollListener listener;
    public final GuestListBean bean;
    public final int position;

    public HomeGuestRunnable(DeviceScrollListener listener, GuestListBean bean, int position, int action) {
        this.action = action;
        this.listener = listener;
        this.bean = bean;
        this.position = position;
    }

    @Override  // java.lang.Runnable
    public void run() {
        HomeFragment fragment;
        GuestListBean guest;
        switch(this.action) {
            case 0: {
                fragment = this.listener.fragment;
                guest = this.bean;
                break;
            }
            default: {
                fragment = this.listener.fragment;
                guest = this.bean;
            }
        }
        fragment.onItemClick(5, this.position, guest);
    }
}
