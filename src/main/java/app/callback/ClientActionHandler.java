/*
 * Routes callbacks from a remote-phone client page back into ClientActivity. One class implements
 * several listener interfaces, and the actionType fixed at construction picks which branch of
 * onSuccess and onSelected runs, so each use site builds its own instance. Replies such as the
 * resolution list are parsed here and handed to the UI thread. Setting choices open a confirm
 * dialog whose action sends a set request through setDeviceStatus on the TaskHub executor. run
 * starts the session's record thread with a new handler of type 14, and onRecordState starts and
 * stops a once-per-second ticker kept in the activity's pendingSubscription.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.RadioButton;

import app.account.SyncManager;
import app.contract.ActionCallback;
import app.dialog.ConfirmCallback;
import app.dialog.ResolutionBottomSheet;
import app.device.DeviceStateListener;
import app.net.RequestCallback;
import app.picker.PickListener;
import app.pipe.UdpSession;
import app.pipe2.CommandRunner;
import app.protocol.Packet;
import app.protocol.TextMessage;
import app.record.RecordListener;
import app.render.overlay.CallbackHub;
import app.subscribe.RiskReportClient;
import app.tasks.DispatchRunnable;
import app.transfer.TaskHub;
import app.ui.ListenerAdapter;
import com.example.webrtccloudgame.AppCleanup;
import com.example.webrtccloudgame.ConfirmDialog;
import com.example.webrtccloudgame.adapter.GuestActionHandler;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.ui.ActivityUiTask;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.ui.RecordCallbacks;
import com.example.webrtccloudgame.ui.UploadInstalledAppActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClientActionHandler implements RequestCallback, ActionCallback, DeviceStateListener, ConfirmCallback, RecordListener, PickListener {

    /**
     * Picks the branch taken by onSuccess and onSelected. A value with no case of its own falls to
     * default: in onSuccess that asks for the input field with ListenerAdapter 7, and in
     * onSelected it opens the system_type confirm dialog.
     */
    public final int actionType;
    /**
     * Host page; every callback reads and writes its fields directly.
     */
    public final ClientActivity activity;

    public ClientActionHandler(ClientActivity activity, int type) {
        this.actionType = type;
        this.activity = activity;
    }

    private void skipActionG(int code, String message) {
    }

    private void skipActionH(int code, String message) {
    }

    private void skipActionI(int code, String message) {
    }

    private void skipActionJ(int code, String message) {
    }

    private void skipActionK(int code, String message) {
    }

    @Override
    public void onEnabled() {
        this.activity.showInputField();
    }

    @Override
    public void onDisabled() {
        ClientActivity clientActivity = this.activity;
        clientActivity.runOnUiThread(new ActivityUiTask(clientActivity, 1));
        // The flag is cleared at once on the calling thread, before the posted ActivityUiTask has
        // necessarily run.
        this.activity.inputShown = false;
    }

    @Override
    public void onUploadApp() {
        ClientActivity clientActivity = this.activity;
        // The picked app returns to ClientActivity's onActivityResult under request code 36867.
        clientActivity.startActivityForResult(new Intent(clientActivity.activity, UploadInstalledAppActivity.class),36867);
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.actionType) {
            // Type 0 and any type without a case both ask the presenter to show the input field
            // for the current device; they differ only in the ListenerAdapter type, 6 or 7.
            case 0 -> {
                ((SyncManager) this.activity.presenter).requestShowInput(this.activity.currentDevice, new ListenerAdapter(6, this));
            }
            case 3 -> {
                String response = (String) result;
                try {
                    // The resolution mode is the index of the phone's resolution in
                    // resolution_info. Width and height arrive as strings and are parsed to int.
                    JSONArray resolutions = (new JSONObject(response)).getJSONArray("resolution_info");
                    // An index past the end of the list, or a width or height that is not a
                    // number, throws; the catch logs it and applyVideoLayout is not posted, though
                    // frameWidth is already updated when only the height fails. Example: with two
                    // entries and resolutionMode 1, a second entry of width "1080" and height
                    // "1920" gives a 1080 by 1920 frame.
                    JSONObject resolution = resolutions.getJSONObject(this.activity.resolutionMode);
                    this.activity.frameWidth = Integer.parseInt(resolution.getString("width"));
                    this.activity.frameHeight = Integer.parseInt(resolution.getString("height"));
                    // applyVideoLayout runs on the UI thread only after both sizes are stored.
                    this.activity.runOnUiThread(this.activity::applyVideoLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 4 -> {
                // Four messages go to the session's input queue in this order: KBDPR for codes 29
                // and 47, then KBDRL for 29 and 47; each gets its own TextMessage.
                TextMessage message = new TextMessage("KBDPR:29:0\n");
                this.activity.rtcSession.enqueueInput(message);
                message = new TextMessage("KBDPR:47:0\n");
                this.activity.rtcSession.enqueueInput(message);
                message = new TextMessage("KBDRL:29:0\n");
                this.activity.rtcSession.enqueueInput(message);
                message = new TextMessage("KBDRL:47:0\n");
                this.activity.rtcSession.enqueueInput(message);
            }
            case 11 -> {
                String text = (String) result;
                // The reply text is captured here and parsed on the UI thread, where
                // showResolutions builds the rows.
                this.activity.activity.runOnUiThread(() -> showResolutions(text));
            }
            default -> {
                ((SyncManager) this.activity.presenter).requestShowInput(this.activity.currentDevice, new ListenerAdapter(7, this));
            }
        }

    }

    @Override
    public void onPickFile() {
        Activity hostActivity = this.activity;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, and the openable category limits the
        // picker to content that can be opened as a stream; the result comes back under request
        // code 36866.
        intent.addFlags(1);
        intent.addCategory("android.intent.category.OPENABLE");
        hostActivity.startActivityForResult(intent, 36866);
    }

    public void onScriptStop() {
        // Marks the script as stopped without touching pendingSubscription or the record thread.
        this.activity.scriptRunning = false;
    }

    public void onRecordState(int state) {
        ClientActivity clientActivity = this.activity;
        // Only states 0, 1 and 2 are handled; any other value does nothing.
        if (state == 0) {
            TimeUnit unit = TimeUnit.SECONDS;
            // Emits 0, 1, 2 and so on every second, the first at once, on the computation
            // scheduler, then moves each tick to the main thread so RecordCallbacks runs there.
            Observable<Long> observable = Observable.interval(0L, 1L, unit, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            RecordCallbacks callbacks = new RecordCallbacks(clientActivity, 0);
            Observable<Long> observed = observable.doOnNext(callbacks);
            RiskReportClient handler = new RiskReportClient(26);
            // Ticks are handled in doOnNext, so the onNext consumer is empty; errors go to
            // RiskReportClient 26. The Disposable is kept on the activity so state 1 can stop the
            // ticker.
            clientActivity.pendingSubscription = observed.subscribe(tick -> { }, handler);
            return;
        }
        if (state == 1) {
            clientActivity.scriptRunning = false;
            Disposable subscription = clientActivity.pendingSubscription;
            // Disposing is skipped when no ticker was started or it is already disposed, so state
            // 1 may arrive without an earlier state 0.
            if (subscription != null && !subscription.isDisposed()) {
                clientActivity.pendingSubscription.dispose();
            }

            clientActivity.activity.runOnUiThread(new ClientTaskRunnable(this, 0));
            return;
        }
        if (state == 2) {
            clientActivity.activity.runOnUiThread(new ClientTaskRunnable(this, 1));
        }
    }

    @Override
    public void onSelected(int position, Object item) {
        // actionType, not position, picks the branch; for the setting branches item carries the
        // chosen value as an Integer.
        switch (this.actionType) {
            case 5 -> {
                this.activity.toggleScriptDialog();
            }
            case 8 -> {
                ((SyncManager) this.activity.presenter).execOnGuest(this.activity.currentDevice, "reboot\n");
                UdpSession session = this.activity.rtcSession;
                if (session != null && session.syncManager != null) {
                    ((SyncManager) this.activity.presenter).sendPacketToAll("reboot\n", session.syncManager.devices);
                }

                this.activity.showLoading(this.activity.getString(R.string.during_reload));
                (new Handler()).postDelayed(() -> {
                    this.activity.cleanup();
                    this.activity.finishAndRemoveTask();
                }, 1000L);
            }
            case 9 -> {
                // item stays boxed here and is unboxed only when the confirm action calls
                // setDeviceStatus, so a null item fails only then.
                Integer option = (Integer) item;
                ConfirmDialog dial = new ConfirmDialog(this.activity.activity, 0);
                // The set call is stored as the dialog's extra action; it runs only when the
                // dialog invokes it, not when the choice is picked.
                dial.extra = (AppCleanup) () -> setDeviceStatus(17, option);
                dial.showImmersive();
                dial.setMessageText(this.activity.getString(R.string.audio_tips));
            }
            case 10 -> {
                Integer option = (Integer) item;
                ConfirmDialog dial = new ConfirmDialog(this.activity.activity, 0);
                // Code 18 sends the resolution mode, whose success reply setDeviceStatus applies
                // to the page.
                dial.extra = (AppCleanup) () -> setDeviceStatus(18, option);
                dial.showImmersive();
                dial.setMessageText(this.activity.getString(R.string.root_tips));
            }
            case 12 -> {
                Integer option = (Integer) item;
                ConfirmDialog dial = new ConfirmDialog(this.activity.activity, 0);
                dial.extra = (AppCleanup) () -> setDeviceStatus(19, option);
                dial.showImmersive();
                dial.setMessageText(this.activity.getString(R.string.root_tips));
            }
            case 13 -> {
                // Unboxed at once, so a null item throws here before any dialog opens.
                int option = (Integer) item;
                // The warning dialog hands the chosen option to GuestActionHandler as its
                // listener.
                GuestActionHandler handler = new GuestActionHandler(option, this.activity);
                String tips = this.activity.getString(R.string.client_change_phone_tips);
                WarnDialog warnDialog = new WarnDialog(this.activity.activity);
                warnDialog.listener = handler;
                warnDialog.message = tips;
                warnDialog.show();
            }
            case 15 -> {
                this.activity.showMapSheet();
            }
            case 16 -> {
                int option = (Integer) item;
                ConfirmDialog dial = new ConfirmDialog(this.activity.activity, 0);
                dial.extra = (AppCleanup) () -> setDeviceStatus(16, option);
                dial.showImmersive();
                dial.setMessageText(this.activity.getString(R.string.op_tips));
            }
            default -> {
                // Same request as case 16: a confirmed choice sets system_type.
                int option = (Integer) item;
                ConfirmDialog dial = new ConfirmDialog(this.activity.activity, 0);
                dial.extra = (AppCleanup) () -> setDeviceStatus(16, option);
                dial.showImmersive();
                dial.setMessageText(this.activity.getString(R.string.op_tips));
            }
        }
    }

    /**
     * Fills the resolution sheet with the phone's resolutions (the reply to get_all_resolutions):
     * one row per entry of resolution_info, "width x height", tagged with its index, which is the
     * resolution mode. The current mode is checked once it is known.
     */
    private void showResolutions(String text) {
        ResolutionBottomSheet sheet = this.activity.resolutionSheet;
        // Returns quietly when the sheet is gone, closed or has no group, so a late reply leaves
        // the page alone.
        if (sheet == null || !sheet.isShowing() || sheet.optionGroup == null) {
            return;
        }
        try {
            JSONArray resolutions = new JSONObject(text).getJSONArray("resolution_info");
            // Old rows are removed only after the list parses, so a malformed reply keeps the
            // previous rows; a bad entry part way through leaves the rows added so far and skips
            // the selection step.
            sheet.optionGroup.removeAllViews();
            for (int i = 0; i < resolutions.length(); i++) {
                JSONObject resolution = resolutions.getJSONObject(i);
                RadioButton option = new RadioButton(sheet.getContext());
                option.setText(resolution.getString("width") + " x " + resolution.getString("height"));
                // The tag is the index as a string, e.g. "2" for the third entry, which is
                // resolution mode 2.
                option.setTag(String.valueOf(i));
                sheet.optionGroup.addView(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        sheet.selectedValue = this.activity.resolutionMode;
        // -1 means the current mode is not known yet, so no row is checked.
        if (sheet.selectedValue != -1) {
            sheet.selectCurrent();
        }
    }

    /**
     * A confirmed change from one of the page's setting sheets sets a status of the phone: code 16
     * the plugin switches (system_type), 17 audio to microphone (audio_s2m), 18 the resolution mode
     * (resolution_mode), 19 root (enable_su). The request goes like the sheets' "get" requests, with
     * op "set" and the new value. Once the phone has taken a new resolution mode, the page applies
     * it as if it had read it; the other replies are only logged, and the sheets read the phone's
     * values again when they next open.
     */
    private void setDeviceStatus(int code, int value) {
        ClientActivity clientActivity = this.activity;
        GuestListBean device = clientActivity.currentDevice;
        // Any code other than 16, 17 and 18 maps to enable_su. Example: code 17 with value 1 sends
        // a body of op "set", status "audio_s2m" and value 1.
        String status = code == 16 ? "system_type" : code == 17 ? "audio_s2m" : code == 18 ? "resolution_mode" : "enable_su";
        int port;
        String request;
        try {
            // A null device, a port that is not a number or a JSON error is caught here; it is
            // logged and nothing is sent.
            port = Integer.parseInt(device.getPort());
            JSONObject json = new JSONObject();
            json.put("op", "set");
            json.put("status", status);
            json.put("value", value);
            request = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        RequestCallback callback;
        if (code == 18) {
            callback = new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    // value is captured from the call, so the page applies the mode that was sent,
                    // passed as a string such as "1".
                    clientActivity.onCommandResult(2, String.valueOf(value));
                }

                @Override
                public void onFailure3(int errorCode, String errorMsg) {
                }
            };
        } else {
            callback = new CallbackHub(18);
        }
        TaskHub taskHub = TaskHub.getInstance();
        Packet packet = Packet.create(8);
        // The runner is queued on the shared TaskHub executor and this method returns at once.
        CommandRunner runner = new CommandRunner(device.getIp(), port, packet, request, callback);
        ((ExecutorService) taskHub.executor).execute(runner);
    }

    @Override
    public void run() {
        // Record state 2 is set and scriptRunning raised before the thread exists.
        this.activity.setRecordState(2);
        ClientActivity clientActivity = this.activity;
        clientActivity.scriptRunning = true;
        UdpSession session = clientActivity.rtcSession;
        // A separate handler of type 14, which has no case of its own in onSuccess or onSelected,
        // is handed to the record task.
        ClientActionHandler recordHandler = new ClientActionHandler(clientActivity, 14);
        session.paused = false;
        DispatchRunnable recordTask = new DispatchRunnable(session, 14, recordHandler);
        (session.monitorThread = new Thread(recordTask)).setName("record thread");
        session.monitorThread.start();
    }

    @Override
    public void onFailure3(int errorcode, String msg) {
        // failures are ignored
    }
}
