/*
 * Handles a pick from the client screen's function menu. A disabled button shows an upgrade dialog
 * and returns without doing anything else. An enabled button is dispatched on its op type.
 * Depending on the type, it sends a KBDPR/KBDRL text pair over the RTC session, switches pro mode,
 * requests permissions, toggles a cached bottom sheet and asks the device for the value that sheet
 * shows, refills the shared option list, or opens a tips or reboot sheet. Every enabled pick then
 * runs the code after the switch, which hides the function panel and sets the float button's
 * visibility. That setting replaces whatever visibility a case gave the button.
 */
package com.example.webrtccloudgame.ui;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.account.SyncManager;
import app.account.ResponseHandler;
import app.base.BaseActivity2;
import app.callback.ClientActionHandler;
import app.callback.ClientActivityCallbacks;
import app.callback.ClientActivityRunnable;
import app.telribex.TelriBexUtils;
import app.telribex.PermissionHelper;
import androidx.core.content.ContextCompat;
import app.dialog.AudioBottomSheet;
import app.dialog.ChangeBottomSheet;
import app.dialog.ControlOrUploadSheet;
import app.dialog.PluginBottomSheet;
import app.dialog.RebootBottomSheet;
import app.dialog.ResolutionBottomSheet;
import app.dialog.TipsBottomSheet;
import app.render.overlay.CallbackHub;
import app.pipe.InputDispatcher;
import app.pipe.UdpSession;
import app.protocol.Packet;
import app.protocol.TextMessage;
import app.pipe2.CommandRunner;
import app.transfer.TaskHub;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ClientBtnBean;
import com.zalverio.telribex.bean.FrameOptionBean;
import com.zalverio.telribex.bean.GuestListBean;

import listener.ProductSelectListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientButtonListener implements ProductSelectListener {
    /**
     * Client screen whose views, sheets, session and device every case reads and changes; one
     * listener serves one screen.
     */
    public final ClientActivity activity;

    public ClientButtonListener(ClientActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onProductSelected(int position, Object selectedItem) {
        ClientBtnBean clientBtnBean = (ClientBtnBean) selectedItem;

        Bitmap pickedBitmap = ClientActivity.pickedBitmap;

        ClientActivity clientActivity = activity;

        UdpSession udpSession;
        // The enabled check comes before the switch and returns. A disabled button therefore
        // leaves the function panel and float button exactly as they were.
        if (!clientBtnBean.isEnabled()) {
            String upgradeTips = clientActivity.getString(R.string.upgrade_tips);
            WarnDialog warnDialog = new WarnDialog(clientActivity.activity);
            // Confirming the dialog is handled by ClientActivityCallbacks bound to this screen.
            warnDialog.listener = new ClientActivityCallbacks(clientActivity);
            warnDialog.message = upgradeTips;
            warnDialog.confirmText = clientActivity.getString(R.string.to_upgrade);
            warnDialog.show();
            return;
        }
        // Unknown op types, including 3018's neighbours not listed, hit default and only run the
        // panel-hiding code after the switch.
        switch (clientBtnBean.getOpType()) {

            case 3001: {
                // The button and record time are set invisible here. The visibility set after the
                // switch then overrides the button again before buildQualityList's result is seen.
                clientActivity.floatActionButton.setVisibility(View.INVISIBLE);
                clientActivity.recordTime.setVisibility(View.GONE);
                clientActivity.buildQualityList();
                break;
            }
            case 3002: {
                clientActivity.proMode = true;
                // The mode is stored under the "mode_professional" key as well as in the field,
                // before the views and video layout are refreshed.
                TelriBexUtils.saveBoolean(clientActivity.activity, "mode_professional", true);
                clientActivity.updateProModeViews();
                clientActivity.applyVideoLayout();

                break;
            }
            case 3003: {
                udpSession = clientActivity.rtcSession;
                // With no session nothing is sent. 3003 also skips refreshFloatVisibility, unlike
                // 3004 and 3005.
                if (udpSession == null) {
                    break;
                }

                // The same code is sent twice, first as KBDPR and then as KBDRL, queued in that
                // order on the session's input queue; each string ends in a newline.
                TextMessage key = new TextMessage("KBDPR:158:0\n");
                udpSession.enqueueInput(key);

                TextMessage key2 = new TextMessage("KBDRL:158:0\n");
                clientActivity.rtcSession.enqueueInput(key2);
                break;
            }
            case 3004: {
                UdpSession udpSession2 = clientActivity.rtcSession;
                if (udpSession2 != null) {
                    TextMessage key3 = new TextMessage("KBDPR:172:0\n");
                    udpSession2.enqueueInput(key3);

                    TextMessage key4 = new TextMessage("KBDRL:172:0\n");
                    clientActivity.rtcSession.enqueueInput(key4);
                }
                // refreshFloatVisibility runs even when there is no session, so the float button
                // is updated either way.
                clientActivity.refreshFloatVisibility();
                break;
            }
            case 3005: {
                UdpSession udpSession3 = clientActivity.rtcSession;
                if (udpSession3 != null) {
                    TextMessage key5 = new TextMessage("KBDPR:580:0\n");
                    udpSession3.enqueueInput(key5);

                    TextMessage key6 = new TextMessage("KBDRL:580:0\n");
                    clientActivity.rtcSession.enqueueInput(key6);
                }
                clientActivity.refreshFloatVisibility();

                break;
            }
            case 3006: {
                clientActivity.refreshFloatVisibility();
                String[] storagePermissions2 = PermissionHelper.storagePermissions;
                PermissionHelper permissionHelper = clientActivity.permissionHelper;
                BaseActivity2 host = clientActivity.activity;
                // Request code 103 tells this storage request apart from the 102 and 105 requests
                // when results come back to clientActivity, which is passed as the callback.
                permissionHelper.requestPermissions(host, storagePermissions2, 103, clientActivity);
                break;
            }
            case 3007: {
                clientActivity.refreshFloatVisibility();


                String[] storagePermissions3 = PermissionHelper.storagePermissions;
                PermissionHelper permissionHelper2 = clientActivity.permissionHelper;
                // Storage is requested with code 105. A notification request with the same code
                // follows only when POST_NOTIFICATIONS is not granted (checkSelfPermission returns
                // 0 when granted).
                permissionHelper2.requestPermissions(clientActivity, storagePermissions3, 105, clientActivity);

                if (ContextCompat.checkSelfPermission(clientActivity, Manifest.permission.POST_NOTIFICATIONS) != 0) {
                    String[] notificationPermissions = PermissionHelper.notificationPermissions;
                    PermissionHelper permissionHelper3 = new PermissionHelper();
                    permissionHelper3.requestPermissions(clientActivity, notificationPermissions, 105, new CallbackHub(27));
                }


                // The control-or-upload sheet is shown at once, without waiting for either
                // permission result.
                ControlOrUploadSheet controlOrUploadSheet = new ControlOrUploadSheet(clientActivity, new ClientActionHandler(clientActivity, 6));
                controlOrUploadSheet.show();
                break;
            }
            case 3008: {
                clientActivity.refreshFloatVisibility();
                // The property name depends on uploadTag: "1..." gives "setprop sys.shake 1\n" and
                // any other value gives "setprop ro.shake 1\n".
                String shakeCmd = clientActivity.uploadTag.startsWith("1") ? "setprop sys.shake 1\n" : "setprop ro.shake 1\n";
                ((SyncManager) clientActivity.presenter).sendCommand(clientActivity.currentDevice, shakeCmd);

                // The command always goes to the current device. If the session has a sync
                // manager, it is also sent to every device in that manager's list. The success
                // toast is shown in both cases.
                if (clientActivity.rtcSession != null && clientActivity.rtcSession.syncManager != null) {
                    SyncManager syncManager = (SyncManager) clientActivity.presenter;
                    InputDispatcher inputDispatcher = clientActivity.rtcSession.syncManager;
                    syncManager.sendPacketToAll(shakeCmd, inputDispatcher.devices);
                }
                TelriBexUtils.makeToast(clientActivity.activity, clientActivity.getString(R.string.shake_cmd_success), Toast.LENGTH_SHORT).show();
                break;
            }
            case 3009: {

                clientActivity.refreshFloatVisibility();
                clientActivity.finishSession();
                break;
            }
            case 3010: {
                clientActivity.floatActionButton.setVisibility(View.INVISIBLE);
                clientActivity.recordTime.setVisibility(View.GONE);
                break;
            }
            case 3011: {
                clientActivity.refreshFloatVisibility();
                PluginBottomSheet pluginBottomSheet = clientActivity.qualitySheet;

                // The sheet is created once and cached in qualitySheet, so later picks reuse it
                // with its listener (handler kind 17). Its extra, partA and partB start at -1.
                if (pluginBottomSheet == null) {
                    pluginBottomSheet = new PluginBottomSheet(clientActivity.activity, 0);
                    pluginBottomSheet.extra = -1;
                    pluginBottomSheet.partA = -1;
                    pluginBottomSheet.partB = -1;

                    clientActivity.qualitySheet = pluginBottomSheet;
                    clientActivity.qualitySheet.dialogListener =
                            new ClientActionHandler(clientActivity, 17);
                }

                // A pick while the sheet is showing only closes it and sends no query; picks
                // alternate between opening and closing.
                if (clientActivity.qualitySheet.isShowing()) {
                    clientActivity.qualitySheet.dismiss();
                    break;
                }
                clientActivity.qualitySheet.show();
                // query the device's system type
                try {
                    // Builds {"op":"get","status":"system_type"} and sends it to the device's ip
                    // and port on the TaskHub executor. The reply goes to a ResponseHandler of
                    // kind 10. Only JSONException is caught here.
                    JSONObject json = new JSONObject();
                    json.put("op", "get");
                    json.put("status", "system_type");
                    SyncManager m = (SyncManager) clientActivity.presenter;
                    GuestListBean device = clientActivity.currentDevice;
                    String jsonStr = json.toString();
                    int port = Integer.parseInt(device.getPort());
                    CallbackHub.getInstance();
                    String ip = device.getIp();
                    ResponseHandler responseHandler = new ResponseHandler(m, 10);
                    TaskHub taskHub = TaskHub.getInstance();
                    Packet packet = Packet.create(8);
                    CommandRunner requestTask = new CommandRunner(ip, port, packet, jsonStr, responseHandler);
                    ((ExecutorService) taskHub.executor).execute(requestTask);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            }
            case 3012: {
                clientActivity.refreshFloatVisibility();


                // Same open-or-close toggle and system_type query as 3011, but with the cached
                // fpsSheet, sheet mode 1 and handler kind 16.
                if (clientActivity.fpsSheet == null) {
                    PluginBottomSheet pluginBottomSheet = new PluginBottomSheet(clientActivity.activity, 1);
                    pluginBottomSheet.extra = -1;
                    pluginBottomSheet.partA = -1;
                    pluginBottomSheet.partB = -1;
                    clientActivity.fpsSheet = pluginBottomSheet;
                    clientActivity.fpsSheet.dialogListener = new ClientActionHandler(clientActivity, 16);
                }
                if (clientActivity.fpsSheet.isShowing()) {

                    clientActivity.fpsSheet.dismiss();
                } else {

                    clientActivity.fpsSheet.show();
                    // query the device's system type
                    try {
                        JSONObject json = new JSONObject();
                        json.put("op", "get");
                        json.put("status", "system_type");
                        SyncManager m = (SyncManager) clientActivity.presenter;
                        GuestListBean device = clientActivity.currentDevice;
                        String jsonStr = json.toString();
                        int port = Integer.parseInt(device.getPort());
                        CallbackHub.getInstance();
                        String ip = device.getIp();
                        ResponseHandler responseHandler = new ResponseHandler(m, 10);
                        TaskHub taskHub = TaskHub.getInstance();
                        Packet packet = Packet.create(8);
                        CommandRunner requestTask = new CommandRunner(ip, port, packet, jsonStr, responseHandler);
                        ((ExecutorService) taskHub.executor).execute(requestTask);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 3013: {
                clientActivity.refreshFloatVisibility();

                ChangeBottomSheet changeBottomSheet = clientActivity.deviceInfoDialog;
                if (changeBottomSheet == null) {
                    changeBottomSheet = new ChangeBottomSheet(clientActivity.activity);
                    clientActivity.deviceInfoDialog = changeBottomSheet;
                    clientActivity.deviceInfoDialog.dialogListener = new ClientActionHandler(clientActivity, 13);
                }
                // changeBottomSheet is the cached dialog, or the one just created and cached, so
                // this check tests the same sheet that is dismissed or shown.
                if (changeBottomSheet.isShowing()) {
                    clientActivity.deviceInfoDialog.dismiss();
                    break;
                } else {
                    ChangeBottomSheet changeBottomSheet2 = clientActivity.deviceInfoDialog;
                    Resources resources = changeBottomSheet2.getContext().getResources();
                    // The peek height is set to the display height in pixels. behavior is created
                    // first if it is null, and checked again before each of the two calls.
                    int i = resources.getDisplayMetrics().heightPixels;

                    if (changeBottomSheet2.behavior == null) {
                        changeBottomSheet2.ensureBehavior();
                    }
                    changeBottomSheet2.behavior.setPeekHeight(i);

                    if (changeBottomSheet2.behavior == null) {
                        changeBottomSheet2.ensureBehavior();
                    }
                    changeBottomSheet2.behavior.setState(3);

                    changeBottomSheet2.show();
                    // request all_config from the device
                    try {
                        // Asks for "all_config" under the "key" field rather than "status". A
                        // newline is appended to this message, and the reply goes to a
                        // ResponseHandler of kind 9.
                        JSONObject json = new JSONObject();
                        json.put("op", "get");
                        json.put("key", "all_config");
                        SyncManager m = (SyncManager) clientActivity.presenter;
                        GuestListBean device = clientActivity.currentDevice;
                        StringBuilder sb = new StringBuilder();
                        sb.append(json.toString());
                        sb.append("\n");
                        String jsonStr = sb.toString();
                        int port = Integer.parseInt(device.getPort());
                        CallbackHub.getInstance();
                        String ip = device.getIp();
                        ResponseHandler responseHandler = new ResponseHandler(m, 9);
                        TaskHub taskHub = TaskHub.getInstance();
                        Packet packet = Packet.create(8);
                        CommandRunner requestTask = new CommandRunner(ip, port, packet, jsonStr, responseHandler);
                        ((ExecutorService) taskHub.executor).execute(requestTask);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            case 3014: {

                clientActivity.refreshFloatVisibility();

                SharedPreferences sharedPreferences = clientActivity.getSharedPreferences("cp_config", 0);
                // The flag defaults to true when absent, so the tips sheet comes before the map
                // sheet until "show location tips" is stored as false.
                boolean shouldShowTips = sharedPreferences.getBoolean("show location tips", true);

                if (shouldShowTips) {
                    TipsBottomSheet tipsBottomSheet = new TipsBottomSheet(clientActivity, 0);
                    tipsBottomSheet.dialogListener = new ClientActionHandler(clientActivity, 15);
                    tipsBottomSheet.show();
                } else {
                    // if conditions not met, call showMapSheet directly
                    clientActivity.showMapSheet();
                }
                break;
            }
            case 3015: {
                clientActivity.refreshFloatVisibility();
                if (clientActivity.primaryToggleSheet == null) {
                    // The sheet is cached in primaryToggleSheet with mode 1, switchState -1 and
                    // handler kind 12. The toggle logic matches the other cached sheets.
                    AudioBottomSheet audioBottomSheet = new AudioBottomSheet(clientActivity.activity, 1);
                    audioBottomSheet.switchState = -1;
                    clientActivity.primaryToggleSheet = audioBottomSheet;
                    clientActivity.primaryToggleSheet.dialogListener = new ClientActionHandler(clientActivity, 12);
                }

                if (clientActivity.primaryToggleSheet.isShowing()) {
                    clientActivity.primaryToggleSheet.dismiss();
                    break;
                }
                clientActivity.primaryToggleSheet.show();

                try {
                    JSONObject json = new JSONObject();
                    json.put("op", "get");
                    // The "enable_su" status query is sent with sendPacket's first argument 0;
                    // 3017 uses 1 and 3023 uses 2 for its own queries.
                    json.put("status", "enable_su");
                    ((SyncManager) clientActivity.presenter).sendPacket(0, clientActivity.currentDevice, json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            }
            case 3016: {

                clientActivity.refreshFloatVisibility();
                String[] cameraStoragePermissions = PermissionHelper.cameraStoragePermissions;
                PermissionHelper permissionHelper4 = clientActivity.permissionHelper;
                // Camera and storage permissions are requested together under code 102, with
                // clientActivity handling the result.
                permissionHelper4.requestPermissions(clientActivity, cameraStoragePermissions, 102, clientActivity);
                break;
            }
            case 3017: {

                clientActivity.refreshFloatVisibility();

                if (clientActivity.secondaryToggleSheet == null) {
                    // Second AudioBottomSheet, mode 0, cached in secondaryToggleSheet with handler
                    // kind 9. When opened, it queries "audio_s2m".
                    AudioBottomSheet audioBottomSheet = new AudioBottomSheet(clientActivity.activity, 0);
                    audioBottomSheet.switchState = -1;
                    clientActivity.secondaryToggleSheet = audioBottomSheet;
                    clientActivity.secondaryToggleSheet.dialogListener = new ClientActionHandler(clientActivity, 9);
                }
                if (clientActivity.secondaryToggleSheet.isShowing()) {
                    clientActivity.secondaryToggleSheet.dismiss();
                    break;
                }
                clientActivity.secondaryToggleSheet.show();

                try {
                    JSONObject json = new JSONObject();
                    json.put("op", "get");
                    json.put("status", "audio_s2m");
                    ((SyncManager) clientActivity.presenter).sendPacket(1, clientActivity.currentDevice, json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            case 3019: {
                // Leaving pro mode saves false under the same preference key as 3002. Then, with
                // no break, the 3018 code runs.
                clientActivity.proMode = false;
                TelriBexUtils.saveBoolean(clientActivity.activity, "mode_professional", false);
                clientActivity.updateProModeViews();
                clientActivity.applyVideoLayout();
                // 继续执行 3018 的逻辑
            }
            case 3018: {


                SharedPreferences sharedPreferences2 = clientActivity.getSharedPreferences("cp_config", 0);

                // Defaults to true when absent, so the script tips sheet (handler kind 5) is shown
                // until "show script tips" is stored false; after that toggleScriptDialog runs
                // directly.
                boolean isFirstTime = sharedPreferences2.getBoolean("show script tips", true);

                if (isFirstTime) {
                    TipsBottomSheet tipsBottomSheet2 = new TipsBottomSheet(clientActivity, 1);
                    tipsBottomSheet2.dialogListener = new ClientActionHandler(clientActivity, 5);
                    tipsBottomSheet2.show();
                } else {
                    // if not met, display the recording panel directly
                    clientActivity.toggleScriptDialog();
                }
                break;
            }
            case 3020: {
                // Like 3010, but also hides the script recording layout.
                clientActivity.recordScriptRl.setVisibility(View.GONE);
                clientActivity.floatActionButton.setVisibility(View.INVISIBLE);
                clientActivity.recordTime.setVisibility(View.GONE);
                break;
            }
            case 3021: {

                clientActivity.floatActionButton.setVisibility(View.INVISIBLE);
                clientActivity.recordTime.setVisibility(View.GONE);
                clientActivity.qualityItems.clear();
                // One option per aspect string, all type 0, with only the index equal to
                // aspectMode selected. With three strings and aspectMode 1, the second entry is
                // the selected one.
                for (int aspectIndex = 0; aspectIndex < clientActivity.aspectStrings.length; aspectIndex++) {
                    FrameOptionBean frameOptionBean = new FrameOptionBean();
                    frameOptionBean.setSelect(aspectIndex == clientActivity.aspectMode);
                    frameOptionBean.setType(0);
                    frameOptionBean.setText(clientActivity.aspectStrings[aspectIndex]);
                    clientActivity.qualityItems.add(frameOptionBean);
                }
                MultiTypeAdapter2 multiTypeAdapter2 = clientActivity.qualityAdapter;
                // Clicks in the shared adapter go to ClientActivityCallbacks here. 3022 swaps in
                // FrameOptionSelectListener, so the last case run decides the handler.
                multiTypeAdapter2.host = new ClientActivityCallbacks(clientActivity);
                multiTypeAdapter2.notifyDataSetChanged();
                break;
            }
            case 3022: {
                clientActivity.floatActionButton.setVisibility(View.INVISIBLE);
                clientActivity.recordTime.setVisibility(View.GONE);
                // Build direction items: first item is the virtual button header, rest are directions
                clientActivity.qualityItems.clear();
                // The list starts with a header item of type -1, followed by one item per
                // direction whose type is its index.
                FrameOptionBean headerItem = new FrameOptionBean();
                headerItem.setSelect(false);
                headerItem.setType(-1);
                headerItem.setText(clientActivity.getString(R.string.virtual_button));
                clientActivity.qualityItems.add(headerItem);
                for (int di = 0; di < clientActivity.directionStrings.length; di++) {
                    FrameOptionBean item = new FrameOptionBean();
                    // With keys visible, the stored direction is selected; with keys hidden, index
                    // 2 is selected. For example, virtualKeyVisible 1 with direction 0 selects the
                    // third direction item.
                    if (clientActivity.virtualKeyVisible == 0) {
                        item.setSelect(di == clientActivity.virtualKeyDirection);
                    } else {
                        item.setSelect(di == 2);
                    }
                    item.setType(di);
                    item.setText(clientActivity.directionStrings[di]);
                    clientActivity.qualityItems.add(item);
                }
                MultiTypeAdapter2 multiTypeAdapter3 = clientActivity.qualityAdapter;
                multiTypeAdapter3.host = new FrameOptionSelectListener(clientActivity, 1);
                multiTypeAdapter3.notifyDataSetChanged();
                break;
            }
            case 3023: {
                // 设备多分辨率
                ResolutionBottomSheet resolutionBottomSheet = clientActivity.resolutionSheet;
                // The resolution sheet is created once with selectedValue -1 and handler kind 10,
                // then opened and closed on alternate picks.
                if (resolutionBottomSheet == null) {
                    ResolutionBottomSheet resolutionBottomSheet2 = new ResolutionBottomSheet(clientActivity.activity);
                    resolutionBottomSheet2.selectedValue = -1;
                    clientActivity.resolutionSheet = resolutionBottomSheet2;
                    clientActivity.resolutionSheet.dialogListener = new ClientActionHandler(clientActivity, 10);
                }
                if (clientActivity.resolutionSheet.isShowing()) {
                    clientActivity.resolutionSheet.dismiss();
                    break;
                }
                clientActivity.resolutionSheet.show();

                // 仅在尚无分辨率模式时请求当前分辨率模式
                if (clientActivity.resolutionMode == -1) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("op", "get");
                        json.put("status", "resolution_mode");
                        ((SyncManager) clientActivity.presenter).sendPacket(2, clientActivity.currentDevice, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 已有分辨率值
                    clientActivity.runOnUiThread(new ClientActivityRunnable(clientActivity, 3));
                }

                // 获取设备支持的所有分辨率
                GuestListBean device = clientActivity.currentDevice;
                // The full-resolution query runs after either branch above. A non-numeric port
                // leaves the switch here, but the panel-hiding code after the switch still runs.
                ClientActionHandler clientActionHandler = new ClientActionHandler(clientActivity, 11);
                int port;
                try {
                    port = Integer.parseInt(device.getPort());
                } catch (NumberFormatException e) {
                    break;
                }
                CallbackHub.getInstance();
                String ip = device.getIp();
                String guuid = device.getGuestuuid();
                String queryCmd = "get_all_resolutions\n";

                // Queues "get_all_resolutions\n" for the device's ip, port and guest uuid;
                // ClientActionHandler of kind 11 gets the reply.
                CallbackHub.queueRequest(ip, port, guuid, queryCmd, clientActionHandler);

                break;
            }

            case 3024: {
                // Unlike the other sheets, the reboot sheet is not cached: a new one with handler
                // kind 8 is built on every pick.
                RebootBottomSheet rebootBottomSheet = new RebootBottomSheet(clientActivity);
                rebootBottomSheet.dialogListener = new ClientActionHandler(clientActivity, 8);
                rebootBottomSheet.show();
                break;
            }
            default:
                break;
        }
        // Runs after every enabled pick, including cases that left early with break. The button is
        // hidden only when pro mode is on and the virtual keys are visible (virtualKeyVisible 0).
        clientActivity.rlFunction.setVisibility(View.GONE);
        if (clientActivity.proMode && clientActivity.virtualKeyVisible == 0) {
            clientActivity.floatActionButton.setVisibility(View.INVISIBLE);
        } else {
            clientActivity.floatActionButton.setVisibility(View.VISIBLE);
        }
    }
}
