package app.callback;

import android.util.Pair;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.account.SyncManager;

public final class ClientTouchRunnable implements Runnable {
    /** 所属 Activity */
    public final ClientActivity activity;
    public final Pair coords;
    public final float targetX;
    public final float targetY;

    public ClientTouchRunnable(ClientActivity activity, Pair coords, float targetX, float targetY) {
        this.activity = activity;
        this.coords = coords;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override  // java.lang.Runnable
    public void run() {
        ClientActivity activity = this.activity;
        Pair pair = this.coords;
        // the touch stayed within the threshold of its starting point
        if(pair != null && Math.abs(this.targetX - ((float)(((Float)pair.first)))) <= activity.threshold && Math.abs(this.targetY - ((float)(((Float)pair.second)))) <= activity.threshold && activity.inputShown) {
            ((SyncManager) activity.presenter).requestShowInput(activity.currentDevice, new ClientActionHandler(activity, 2));
        }
    }
}
