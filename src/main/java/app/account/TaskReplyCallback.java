package app.account;

import com.zalverio.telribex.bean.GuestListBean;

import app.net.RequestCallback;
import app.contract.ActionCallback;

/**
 * 属性查询回调：回复为 0 或 1 时缓存结果并通知监听器，空回复或失败时重试一次。
 */
public final class TaskReplyCallback implements RequestCallback {
    public final String deviceKey;
    public final String value;
    public final String deviceCode;
    public final ActionCallback listener;
    public final GuestListBean guest;
    public final SyncManager presenter;
    public final int retryCount;

    public TaskReplyCallback(SyncManager syncManager, String str, int i, GuestListBean guestListBean, String str2, ActionCallback actionCallback, String str3) {
        this.presenter = syncManager;
        this.deviceCode = str;
        this.retryCount = i;
        this.guest = guestListBean;
        this.deviceKey = str2;
        this.listener = actionCallback;
        this.value = str3;
    }

    @Override
    public final void onSuccess(Object obj) {
        String t = (String) obj;
        String trimmed = t == null ? "" : t.trim();
        // Only a reply that trims to exactly 0 or 1 is cached and forwarded. Other numbers are
        // dropped, and non-numeric text is only logged, with no retry.
        if (!trimmed.isEmpty()) {
            try {
                int parsed = Integer.parseInt(trimmed);
                if (parsed == 0 || parsed == 1) {
                    SyncManager.showInputProps.put(deviceKey, value);
                }
                if (parsed == 0) {
                    listener.onDisabled();
                }
                if (parsed == 1) {
                    listener.onEnabled();
                    return;
                }
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        // An empty or null reply retries once, and only when deviceCode is non-empty. The retry
        // carries count 1, so it cannot retry again.
        String str = deviceCode;
        if (!str.isEmpty()) {
            int i = retryCount;
            if (i == 0) {
                presenter.queryShowInput(guest, deviceKey, listener, str, "", i + 1);
            }
        }
    }

    @Override
    public final void onFailure3(int i, String str) {
        // Failure follows the same single-retry rule as an empty reply.
        String str2 = deviceCode;
        if (!str2.isEmpty()) {
            int i2 = retryCount;
            if (i2 == 0) {
                presenter.queryShowInput(guest, deviceKey, listener, str2, "", i2 + 1);
            }
        }
    }
}
