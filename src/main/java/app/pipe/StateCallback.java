/*
 * Takes connection state changes for one UdpSession generation and turns them into work for the
 * activity. Every accepted state is logged, state 2 posts an ActivityUiTask to the UI thread, and
 * state 4 or 5 posts a SyncTask to the session's main handler when the session has both a
 * guestBean and an activity. A callback whose generation differs from the session's current one
 * does nothing, so late events from an earlier connection cannot act on a newer one.
 */
package app.pipe;

import app.analytics.SessionHolder;
import app.stream3.ConnectionStates;

import com.example.webrtccloudgame.ui.ActivityUiTask;
import com.example.webrtccloudgame.ui.ClientActivity;

/**
 * WebRTC 连接状态回调，绑定创建时的 generation；与会话当前 generation 不一致的回调直接忽略。
 */
public final class StateCallback {

    public final Object s;
    /**
     * Public and mutable. It is compared with the session's generation on every event.
     */
    public long generation;
    public Object listener;

    /**
     * This constructor leaves generation at 0 and listener null. onConnectionStateChanged casts
     * the field to UdpSession, so that method needs an instance built by the other constructor.
     */
    public StateCallback(String value) {
        this.s = value;
    }

    public StateCallback(UdpSession s, long generation, SessionHolder listener) {
        this.s = s;
        this.generation = generation;
        this.listener = listener;
    }

    public void onConnectionStateChanged(final int state) {
        final UdpSession session = (UdpSession) s;
        // generation 已过期：来自旧会话的回调，直接丢弃
        if (generation != session.generation) return;

        UdpSession.log("onConnectionStateChanged state=".concat(ConnectionStates.nameOf(state)));

        if (session.clientActivity != null) {
            final ClientActivity activity = session.clientActivity;
            ClientActivity.logState("callback onStatusChanged state=".concat(ConnectionStates.describe(state)));
            if (state == 2) {
                activity.runOnUiThread(new ActivityUiTask(activity, 2));
            }
        }

        if (state == 4 || state == 5) {
            if (session.guestBean != null) {
                UdpSession.log("doDisConnect111111111111111111:".concat(ConnectionStates.nameOf(state)));
                if (session.clientActivity != null) {
                    // 投递时带上本回调的 generation
                    final long snapshotGen = generation;
                    // The generation is copied into a local before posting, so the SyncTask
                    // receives the value current at post time even if the field is reassigned
                    // later.
                    session.mainHandler.post(new SyncTask(this, snapshotGen));
                }
            }
        }
    }
}
