/*
 * Bundles several home page callbacks into one class, and the mode set at construction picks what
 * cleanup does: destroy expired phones, reboot, factory reset, ask for the device type, or retry
 * reboots over selected entries of the shared HomeFragment.devices list. Commands go out as
 * newline-terminated text through CallbackHub or TaskHub, each addressed by a device's ip, port
 * and guest uuid. The other entry points rename a script, apply a list layout mode passed in a
 * Bundle, forward clicks to the fragment, and run or stop a script picked from a list. Most
 * actions show a toast or loading view and post EventBus events so that other views refresh.
 */
package app.callback;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.account.RetryCallback;
import app.account.SyncManager;
import app.account.GuestPresenter;
import app.account.HomeCallback;
import app.account.ResponseHandler;
import app.account.ShakeKillCallback;
import app.telribex.TelriBexUtils;
import app.telribex.FeatureRegistry;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.dialog.Refreshable;
import app.listener.ConnectionStateListener;
import app.device.DeviceStateListener;
import app.net.NetClient;
import app.render.overlay.CallbackHub;
import app.transfer.TaskHub;
import app.ui.support.ViewHelper;
import com.example.webrtccloudgame.AppCleanup;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ScriptBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GuestCommandListener implements Refreshable, AppCleanup, DeviceStateListener, ConnectionStateListener, View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public GuestCommandListener(HomeFragment homeFragment, int i) {
        this.mode = i;
        this.fragment = homeFragment;
    }

    /**
     * Points NetClient's shared host, port and key at the first guest whose uuid, ip and port are
     * all non-empty, then asks deviceManager to rename script str to str2. If no guest qualifies,
     * NetClient keeps its earlier target. A non-numeric port makes Integer.parseInt throw
     * NumberFormatException before the rename.
     */
    @Override
    public void onRename(String str, String str2) {
        HomeFragment homeFragment = fragment;
        for (GuestListBean guestListBean : (CopyOnWriteArrayList<GuestListBean>) GuestManager.guests) {
            if (!TextUtils.isEmpty(guestListBean.getGuestuuid()) && !TextUtils.isEmpty(guestListBean.getIp()) && !TextUtils.isEmpty(guestListBean.getPort())) {
                String ip = guestListBean.getIp();
                int parseInt = Integer.parseInt(guestListBean.getPort());
                String guestuuid = guestListBean.getGuestuuid();
                NetClient.host = ip;
                NetClient.port = parseInt;
                NetClient.cryptKey = guestuuid;
                // Only the first qualifying guest sets the target; later guests are not looked at.
                break;
            }
        }
        homeFragment.deviceManager.renameScript(str, str2);
    }

    /**
     * Mode 4 is the click listener of the phone's sheet: every action there is handled by the
     * home page's onClick.
     */
    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }

    /**
     * Reads list_mode from the bundle, and a missing key yields getInt's default of 0. Nothing
     * happens when the value equals GuestManager.pendingCount or when the fragment has no view.
     * Otherwise the new mode is set and pendingCount is stored under device_list_mode, and only
     * then are the layout and adapters refreshed and event 11 posted.
     */
    public void applyListMode(Bundle bundle) {
        HomeFragment homeFragment = fragment;
        homeFragment.getClass();
        int i = bundle.getInt("list_mode");
        if (i != GuestManager.pendingCount && homeFragment.getView() != null) {
            homeFragment.setDeviceListMode(i);
            homeFragment.resetScrollFlag2 = true;
            TelriBexUtils.saveInt(homeFragment.requireContext(), GuestManager.pendingCount, "device_list_mode");
            homeFragment.updateListLayout();
            homeFragment.notifyAdapters();
            ViewHelper.postEvent(11, EventBus.getDefault());
        }
    }

    @Override
    public void cleanup() {
        int i = 0;
        HomeFragment homeFragment = fragment;
        // Modes 0, 1, 5, 6 and 8 have their own branches. Any other value, such as 2, 3, 4 or 7,
        // runs the default branch, which factory resets the selected devices. Because default is
        // written before case 5, modes 5, 6 and 8 still reach their own labels.
        switch (this.mode) {
            case 0:
                // Mode 0 gathers the selected devices whose status is 3 and lets
                // groupGuestUuidsByCluster build the uuid text for the delete request.
                LinkedList linkedList = new LinkedList();
                int i2 = 0;
                while (true) {
                    ArrayList arrayList = HomeFragment.devices;
                    if (i2 < arrayList.size()) {
                        GuestListBean guestListBean = (GuestListBean) arrayList.get(i2);
                        if (guestListBean.isSelected() && guestListBean.getStatus() == 3) {
                            linkedList.add(guestListBean);
                        }
                        i2++;
                    } else {
                        String groupGuestUuidsByCluster = TelriBexUtils.groupGuestUuidsByCluster(linkedList);
                        // An empty result means no selected device had status 3. In that case a
                        // long toast tells the user and nothing is sent; otherwise the delete
                        // request uses the session credentials and multi-select mode ends.
                        if (TextUtils.isEmpty(groupGuestUuidsByCluster)) {
                            TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.tips_no_phone_can_destory), 1).show();
                            return;
                        } else {
                            ((GuestPresenter) homeFragment.presenter).deleteExpiredGuest(Session.username, Session.userToken, groupGuestUuidsByCluster);
                            homeFragment.exitMultiSelectMode();
                            return;
                        }
                    }
                }
            case 1:
                GuestPresenter guestPresenter = (GuestPresenter) homeFragment.presenter;
                GuestListBean guestListBean2 = homeFragment.selectedDevice;
                guestPresenter.getClass();
                // With a null port, no reboot is queued, but the loading view and the 1103 event
                // below still happen.
                if (guestListBean2.getPort() != null) {
                    Log.i("host_command", "sendHostCommand:reboot\n");
                    int parseInt = Integer.parseInt(guestListBean2.getPort());
                    CallbackHub callbackHub = CallbackHub.getInstance();
                    String ip = guestListBean2.getIp();
                    String guestuuid = guestListBean2.getGuestuuid();
                    callbackHub.getClass();
                    // The reboot is queued with a null callback, so no reply is handled here.
                    CallbackHub.queueRequest(ip, parseInt, guestuuid, "reboot\n", null);
                }
                homeFragment.showLoading(homeFragment.getString(R.string.during_reload));
                // new Handler() binds to the current thread's Looper, so this must run on a thread
                // that has one. The follow-up fires after 1000 ms.
                // The follow-up closes the loading view and shows the phone as restarting (event
                // 1103 with its uuid).
                new Handler().postDelayed(() -> {
                    homeFragment.hideLoading();
                    MessageEvent rebootEvent = new MessageEvent(1103);
                    rebootEvent.setContext(guestListBean2.getGuestuuid());
                    EventBus.getDefault().post(rebootEvent);
                }, 1000L);
                return;
            default:
                GuestPresenter guestPresenter2 = (GuestPresenter) homeFragment.presenter;
                ArrayList arrayList2 = HomeFragment.devices;
                guestPresenter2.getClass();
                // The bound of size minus 1 covers indices 0 to size minus 2. For example, with 4
                // devices it checks indices 0, 1 and 2, and Math.max keeps the bound at 0 for an
                // empty list. Devices with status 3, unselected devices and devices without a port
                // are passed over.
                for (int i3 = 0; i3 < Math.max(arrayList2.size() - 1, 0); i3++) {
                    if (((GuestListBean) arrayList2.get(i3)).getStatus() != 3 && ((GuestListBean) arrayList2.get(i3)).isSelected() && ((GuestListBean) arrayList2.get(i3)).getPort() != null) {
                        GuestListBean guestListBean3 = (GuestListBean) arrayList2.get(i3);
                        int parseInt2 = Integer.parseInt(guestListBean3.getPort());
                        CallbackHub callbackHub = CallbackHub.getInstance();
                        String ip2 = guestListBean3.getIp();
                        String guestuuid2 = guestListBean3.getGuestuuid();
                        HomeCallback callback = new HomeCallback(guestPresenter2, 4);
                        callbackHub.getClass();
                        // Each reset reply is handled by a HomeCallback built on the presenter
                        // with mode 4.
                        CallbackHub.queueRequest(ip2, parseInt2, guestuuid2, "factory_reset\n", callback);
                    }
                }
                // The toast, event 1101 and leaving multi-select all happen right after the
                // commands are queued, without waiting for replies.
                TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.common_cmd_success1), 0).show();
                HomeFragment.postEvent(1101, 1);
                homeFragment.exitMultiSelectMode();
                return;
            case 5:
                GuestPresenter guestPresenter3 = (GuestPresenter) homeFragment.presenter;
                ArrayList arrayList3 = HomeFragment.devices;
                guestPresenter3.getClass();
                for (int i4 = 0; i4 < arrayList3.size(); i4++) {
                    GuestListBean guestListBean4 = (GuestListBean) arrayList3.get(i4);
                    // Each selected device outside status 3 that has a port is asked for its type.
                    // The toast below shows right away, without waiting for replies.
                    if (guestListBean4.isSelected() && guestListBean4.getStatus() != 3 && guestListBean4.getPort() != null) {
                        int parseInt3 = Integer.parseInt(guestListBean4.getPort());
                        CallbackHub callbackHub = CallbackHub.getInstance();
                        String ip3 = guestListBean4.getIp();
                        String guestuuid3 = guestListBean4.getGuestuuid();
                        ShakeKillCallback callback = new ShakeKillCallback(parseInt3, 1, guestListBean4);
                        callbackHub.getClass();
                        // The query goes through TaskHub's sendBaseCommand rather than
                        // CallbackHub, and the reply is handled per device by a ShakeKillCallback
                        // holding that device's port and bean.
                        TaskHub.getInstance().sendBaseCommand(true, 10, ip3, parseInt3, guestuuid3, "get_device_type\n", callback);
                    }
                }
                TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.common_cmd_success1), 0).show();
                return;
            case 6:
                GuestPresenter guestPresenter4 = (GuestPresenter) homeFragment.presenter;
                ArrayList arrayList4 = HomeFragment.devices;
                guestPresenter4.getClass();
                // Mode 6 uses the same size minus 1 bound as the default branch and sends reboot
                // through the presenter's retryCommand for each qualifying device.
                while (i < Math.max(arrayList4.size() - 1, 0)) {
                    if (((GuestListBean) arrayList4.get(i)).getStatus() != 3 && ((GuestListBean) arrayList4.get(i)).isSelected() && ((GuestListBean) arrayList4.get(i)).getPort() != null) {
                        guestPresenter4.retryCommand(Integer.parseInt(((GuestListBean) arrayList4.get(i)).getPort()), 0, ((GuestListBean) arrayList4.get(i)).getIp(), ((GuestListBean) arrayList4.get(i)).getGuestuuid(), "reboot\n");
                    }
                    i++;
                }
                TelriBexUtils.makeToast(homeFragment.getContext(), homeFragment.getString(R.string.common_cmd_success1), 0).show();
                HomeFragment.postEvent(1101, 1);
                homeFragment.exitMultiSelectMode();
                return;
            // Mode 8 resets only homeFragment.selectedDevice and needs it and its port set. A null
            // port makes Integer.parseInt throw NumberFormatException before anything is queued.
            case 8:
                GuestPresenter guestPresenter5 = (GuestPresenter) homeFragment.presenter;
                GuestListBean guestListBean5 = homeFragment.selectedDevice;
                guestPresenter5.getClass();
                int parseInt4 = Integer.parseInt(guestListBean5.getPort());
                CallbackHub callbackHub = CallbackHub.getInstance();
                String ip4 = guestListBean5.getIp();
                String guestuuid4 = guestListBean5.getGuestuuid();
                HomeCallback callback = new HomeCallback(guestPresenter5, 4);
                callbackHub.getClass();
                CallbackHub.queueRequest(ip4, parseInt4, guestuuid4, "factory_reset\n", callback);
                // The loading view uses empty text, and event 1104 carrying the device uuid is
                // posted at once. The view is hidden after 1000 ms whether or not the reset reply
                // has arrived.
                homeFragment.showLoading("");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setEventType(1104);
                messageEvent.setContext(homeFragment.selectedDevice.getGuestuuid());
                EventBus.getDefault().post(messageEvent);
                new Handler().postDelayed(homeFragment::hideLoading, 1000L);
                return;
        }
    }

    /**
     * The first argument picks the action for the chosen script: 4 runs it on each selected
     * device, 2 sends one request naming the file through TaskHub, and 6 stops scripts on each
     * selected device. Any other value does nothing.
     */
    @Override
    public void onSelected(int i, Object obj) {
        HomeFragment homeFragment = fragment;
        ScriptBean scriptBean = (ScriptBean) obj;
        int i2 = 0;
        if (i == 4) {
            String fileName = scriptBean.getFileName();
            // This fixed command, at speed 1.0 with loop type 0, value 1 and delay 0, is used only
            // when the stored settings have fewer than 3 fields.
            String concatStrings = ViewHelper.concatStrings("run_script ", fileName, " --speed=1.0 --loop_type=0 --loop_value=1 --loop_delay=0\n");
            String configString = TelriBexUtils.getConfigString(homeFragment.getContext(), fileName, "0;0;9;1");
            if (TextUtils.isEmpty(configString)) {
                configString = "0;0;9;1";
            }
            // loop type; loop delay; speed index; loop value (hours; minutes; seconds for loop type 1)
            String[] split = configString.split(";");
            // The default setting string splits into 4 fields, so the formatted branch below is
            // the usual path.
            if (split.length < 3) {
                while (true) {
                    ArrayList arrayList = HomeFragment.devices;
                    if (i2 >= arrayList.size()) {
                        return;
                    }
                    if (((GuestListBean) arrayList.get(i2)).isSelected()) {
                        homeFragment.deviceManager.execOnGuest((GuestListBean) arrayList.get(i2), concatStrings);
                    }
                    i2++;
                }
            } else {
                String str = split[0];
                String str2 = split[1];
                int parseInt = Integer.parseInt(split[2]);
                // The loop value depends on the loop type. Type 1 turns hours, minutes and seconds
                // into seconds; for example, 1;5;9;1;30;0 gives 1*3600 + 30*60 + 0 = 5400. Type 2
                // always uses 1, and any other type uses the fourth field as stored. A value of 0
                // is raised to 1 below.
                String valueOf = "1".equals(str) ? String.valueOf((Integer.parseInt(split[3]) * 60 * 60) + (Integer.parseInt(split[4]) * 60) + Integer.parseInt(split[5])) : "2".equals(str) ? "1" : split[3];
                if ("0".equals(valueOf)) {
                    valueOf = "1";
                }
                ConcurrentHashMap concurrentHashMap = SyncManager.orientationProps;
                // The speed is looked up in FeatureRegistry.zoomLevels at the stored index and
                // printed with one decimal in the US locale, so the decimal point stays a dot
                // whatever the device locale. With the default index 9 the value comes from
                // zoomLevels[9].
                String format = String.format(java.util.Locale.US, "run_script %s --speed=%.1f --loop_type=%s --loop_value=%s --loop_delay=%s\n", fileName, Float.valueOf(FeatureRegistry.zoomLevels[parseInt]), str, valueOf, str2);
                while (true) {
                    ArrayList arrayList2 = HomeFragment.devices;
                    if (i2 >= arrayList2.size()) {
                        return;
                    }
                    if (((GuestListBean) arrayList2.get(i2)).isSelected()) {
                        SyncManager deviceManager = homeFragment.deviceManager;
                        String ip = ((GuestListBean) arrayList2.get(i2)).getIp();
                        deviceManager.getClass();
                        int parseInt2 = Integer.parseInt(((GuestListBean) arrayList2.get(i2)).getPort());
                        String guestuuid = ((GuestListBean) arrayList2.get(i2)).getGuestuuid();
                        CallbackHub callbackHub = CallbackHub.getInstance();
                        // Each selected device gets its own RetryCallback, built from the same
                        // address, uuid and formatted command that is queued with it.
                        RetryCallback callback = new RetryCallback(deviceManager, ip, parseInt2, guestuuid, format, 1, 1);
                        callbackHub.getClass();
                        CallbackHub.queueRequest(ip, parseInt2, guestuuid, format, callback);
                    }
                    i2++;
                }
            }
        } else if (i == 2) {
            String fileName2 = scriptBean.getFileName();
            SyncManager deviceManager = homeFragment.deviceManager;
            deviceManager.getClass();
            CallbackHub callbackHub = CallbackHub.getInstance();
            ResponseHandler callback = new ResponseHandler(deviceManager, 3);
            callbackHub.getClass();
            // Mode 2 is not per device: one request carrying only the file name goes through
            // TaskHub, with a ResponseHandler in mode 3 handling the reply.
            TaskHub.getInstance().sendRequest(1, 1, fileName2, callback);
        } else if (i == 6) {
            while (true) {
                ArrayList arrayList3 = HomeFragment.devices;
                if (i2 >= arrayList3.size()) {
                    return;
                }
                if (((GuestListBean) arrayList3.get(i2)).isSelected()) {
                    // Every selected device is sent stop_script, whatever script was picked.
                    homeFragment.deviceManager.execOnGuest((GuestListBean) arrayList3.get(i2), "stop_script\n");
                }
                i2++;
            }
        }
    }
}
