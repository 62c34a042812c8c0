/*
 * Runnable that carries one deferred page action for ClientActivity: action selects the group and
 * arg the case within it. Action 0 closes or restarts the remote session, action 1 shows exit
 * tips, and action 2 or any other value loads a stored setting into the quality or fps sheet.
 * Action 0 with arg 1 or 2 may queue an action-1 task through runWhenResumed.
 */
package app.callback;

import com.example.webrtccloudgame.ui.ClientActivity;

public final class ClientTask implements Runnable {

    public final ClientActivity activity;
    public final int arg;
    public final int action;

    /**
     * Builds an action-0 task whose arg is the given int.
     */
    public ClientTask(int action, ClientActivity activity, boolean flag) {
        this.action = 0;
        this.activity = activity;
        this.arg = action;
    }

    /**
     * Parameter order differs from the fields: the second argument becomes arg and the third
     * becomes action, so new ClientTask(activity, 1, 1) is action 1 with arg 1.
     */
    public ClientTask(ClientActivity activity, int act, int arg) {
        this.action = arg;
        this.activity = activity;
        this.arg = act;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                if (arg == 0) {
                    // A page already finishing is left alone; otherwise the session, when present,
                    // is destroyed before the task is removed.
                    if (!activity.finishing) {
                        if (activity.rtcSession != null) {
                            activity.rtcSession.destroy();
                        }

                        activity.finishAndRemoveTask();
                    }
                } else if (arg == 1) {
                    activity.rtcSession.destroy();
                    // When runWhenResumed returns false the exit tips show at once; otherwise an
                    // action-1 task with the same arg is handed over to show them.
                    if (!activity.runWhenResumed(new ClientTask(activity, 1, 1), true)) {
                        activity.showExitTips(1);
                    }
                } else if (arg == 2) {
                    activity.rtcSession.destroy();
                    if (!activity.runWhenResumed(new ClientTask(activity, 2, 1), true)) {
                        activity.showExitTips(2);
                    }
                } else if (arg == 5) {
                    long now = System.currentTimeMillis();
                    // Restarts at most once per 1500 ms: with lastEventTime 9000 and now 10000 the
                    // gap is 1000, so nothing happens. Other arg values do nothing.
                    if (now - activity.lastEventTime >= 1500L) {
                        activity.lastEventTime = now;
                        activity.startRtcFromGuest(true);
                    }
                } else if (arg == 4) {
                    activity.rtcSession.destroy();
                    activity.startRtcFromGuest(false);
                }
            }
            case 1 -> {
                activity.showExitTips(arg);
            }
            case 2 -> {
                activity.qualitySheet.extra = arg;
                if (arg != -1) {
                    // arg packs two flags: the low bit gives partA, and a value of 2 or more gives
                    // partB 2. Example: arg 3 gives partA 1, partB 2 and a checked toggle; arg 1
                    // gives partA 1 and partB 0.
                    int firstFlag = activity.qualitySheet.partA = arg % 2;
                    activity.qualitySheet.partB = arg / 2 <= 0 ? 0 : 2;
                    activity.qualitySheet.toggle.setChecked(firstFlag == 1);
                }
            }
            default -> {
                // Same unpacking as the quality sheet, but the toggle follows partB: arg 2 gives
                // partA 0, partB 2 and a checked toggle.
                activity.fpsSheet.extra = arg;
                if (arg != -1) {
                    activity.fpsSheet.partA = arg % 2;
                    int secondFlag;
                    if (arg / 2 > 0) {
                        secondFlag = 2;
                    } else {
                        secondFlag = 0;
                    }
                    activity.fpsSheet.partB = secondFlag;
                    activity.fpsSheet.toggle.setChecked(secondFlag == 2);
                }
            }
        }

    }
}
