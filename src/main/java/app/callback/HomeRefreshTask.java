/*
 * Runnable for HomeFragment whose len picks either a repeating screenshot poll (0) or a one-off
 * device list refresh. The poll walks the grid positions now on screen. For each visible device
 * that has an entry in the fragment's ConnectionPool, it pings an open connection on the pool's
 * executor, or it marks the device pending when the connection is missing or closed. It then asks
 * the pool to reconnect pending devices and posts itself on mainHandler again after 500 ms.
 */
package app.callback;

import java.io.IOException;

import app.pipe.ConnectionPool;
import app.pipe.RemoteConnection;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.GuestListBean;

public final class HomeRefreshTask implements Runnable {
    public final int len;
    public final HomeFragment fragment;

    public HomeRefreshTask(HomeFragment homeFragment, int i) {
        this.len = i;
        this.fragment = homeFragment;
    }

    public final void run() {
        switch (this.len) {
            case 0:
                int firstVisible, lastVisible;
                HomeFragment homeFragment = this.fragment;
                // If any of these is null the walk is skipped, but the task is still rescheduled
                // below.
                if (homeFragment.screenshotManager != null && HomeFragment.devices != null && homeFragment.gridLayoutManager != null) {
                    firstVisible = homeFragment.gridLayoutManager.findFirstVisibleItemPosition();
                    lastVisible = homeFragment.gridLayoutManager.findLastVisibleItemPosition();
                    // A first position of -1, which RecyclerView returns when nothing is visible,
                    // is skipped by the check below, and positions at or past devices.size() end
                    // the loop.
                    while (firstVisible <= lastVisible && firstVisible < HomeFragment.devices.size()) {
                        if (firstVisible >= 0) {
                            GuestListBean guestListBean = (GuestListBean) HomeFragment.devices.get(firstVisible);
                            if (guestListBean != null) {
                                ConnectionPool connectionPooll = homeFragment.screenshotManager;
                                String guestUUID = guestListBean.getGuestuuid();
                                boolean isExist = guestUUID != null && connectionPooll.connections.containsKey(guestUUID);
                                if (isExist) {
                                    // 判断APP 是否 在前台
                                    ConnectionPool connectionPoolll = homeFragment.screenshotManager;
                                    String guestuuidd = guestListBean.getGuestuuid();
                                    CApplication application = ((CApplication) CApplication.appContext);
                                    // While the app is in the background no ping or pending mark
                                    // is made, but reconnectPending still runs after the loop.
                                    if (application.inForeground) {
                                        RemoteConnection connection = (RemoteConnection) connectionPoolll.connections.get(guestuuidd);
                                        if (connection != null && connection.isOpen()) {
                                            // The ping asks the phone for the next frame. A
                                            // failed ping drops the connection and marks it
                                            // pending.
                                            Runnable runnable = () -> {
                                                try {
                                                    connection.sendPing();
                                                } catch (IOException e) {
                                                    connection.close();
                                                    // The two-argument remove drops the entry only while
                                                    // it still maps to this connection, so a replacement
                                                    // put in meanwhile stays.
                                                    connectionPoolll.connections.remove(guestuuidd, connection);
                                                    connectionPoolll.markPending(guestuuidd);
                                                }
                                            };
                                            // The executor runs the ping so that sendPing's write
                                            // happens off the thread that runs this task.
                                            connectionPoolll.executor.execute(runnable);
                                        } else {
                                            connectionPoolll.markPending(guestuuidd);
                                        }
                                    }
                                }
                            }
                        }
                        firstVisible++;
                    }
                    homeFragment.screenshotManager.reconnectPending();
                }
                homeFragment.mainHandler.postDelayed(this, 500L);
                return;
            case 1:
                // Case 1 and the default both just refresh the device list.
                this.fragment.refreshDeviceList();
                return;
            default:
                this.fragment.refreshDeviceList();
                return;
        }
    }
}
