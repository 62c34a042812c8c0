package app.account;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.TelriBexUtils;
import app.net.RequestCallback;
import app.contract.OrientationCallback;

/**
 * 属性查询回调：回复含 "0" 或 "1" 时缓存结果并通知回调，否则重新查询。
 */
public final class PropQueryCallback implements RequestCallback {
    public final String command;
    public final String device;
    public final String fallback;
    public final GuestListBean guest;
    public final OrientationCallback callback;
    public final SyncManager presenter;
    public final long startTime;
    public final int retryCount;

    public PropQueryCallback(SyncManager syncManager, String str, String str2, long j, OrientationCallback orientationCallback, String str3, GuestListBean guestListBean, int i) {
        this.presenter = syncManager;
        this.command = str;
        this.device = str2;
        this.startTime = j;
        this.callback = orientationCallback;
        this.fallback = str3;
        this.guest = guestListBean;
        this.retryCount = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        String query = (String) obj;
        TelriBexUtils.logWithTag("orient-sync", new StringBuilder().append("query reply cmd=getprop ").append(command).append(" device=").append(device).append(" elapsedMs=").append(String.valueOf(SystemClock.elapsedRealtime() - startTime)).append(" reply=").append(String.valueOf(query)).toString());
        String trimmed = query == null ? "" : query.trim();
        // A reply is accepted if it contains the character 0 or 1 anywhere after trimming, such as
        // "10". A null reply counts as empty.
        if (!trimmed.contains("0") && !trimmed.contains("1")) {
            String str = fallback;
            // With a fallback set, retry at once using the fallback and an empty fallback, so the
            // next round has none. Otherwise retry the same command after a second. retryCount
            // only grows; queryOrientation gives up once it reaches 10.
            if (!str.isEmpty()) {
                presenter.queryOrientation(guest, device, callback, str, "", retryCount + 1);
                return;
            }
            int next = retryCount + 1;
            // 1 秒后在主线程重试
            new Handler(Looper.getMainLooper()).postDelayed(() -> presenter.queryOrientation(guest, device, callback, command, fallback, next), 1000L);
            return;
        }
        // Caches the command that answered and clears the in-flight flag before notifying. The
        // untrimmed reply is what gets passed on.
        SyncManager.orientationProps.put(device, command);
        SyncManager.orientationQueryInFlight.put(device, false);
        callback.onOrientationLoaded(query);
    }

    @Override
    public final void onFailure3(int i, String str) {
        TelriBexUtils.logWithTag("orient-sync", new StringBuilder().append("query FAILED cmd=getprop ").append(command).append(" device=").append(device).append(" elapsedMs=").append(String.valueOf(SystemClock.elapsedRealtime() - startTime)).append(" code=").append(i).append(" reason=").append(str).toString());
        // Failures always retry the same command, never switching to the fallback.
        int next = retryCount + 1;
        // 1 秒后在主线程重试
        new Handler(Looper.getMainLooper()).postDelayed(() -> presenter.queryOrientation(guest, device, callback, command, fallback, next), 1000L);
    }
}
