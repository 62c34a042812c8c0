package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.FrameOptionBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.ScriptBean;

import app.account.SyncManager;
import app.account.ResponseHandler;
import app.telribex.TelriBexUtils;
import app.telribex.FeatureRegistry;
import listener.AuthView;
import app.listener.ConnectionStateListener;
import app.device.DeviceStateListener;
import listener.MessageBoxCallback;
import app.device.ScriptListener;
import app.dialog.Refreshable;
import app.transfer.TaskHub;
import app.pipe.InputDispatcher;
import app.pipe.UdpSession;
import app.render.overlay.CallbackHub;

public final class ClientActivityCallbacks implements DeviceStateListener, ConnectionStateListener, AuthView, ScriptListener, Refreshable, MessageBoxCallback {
    /** 所属 Activity */
    public final ClientActivity activity;

    public ClientActivityCallbacks(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRename(String fileName, String newName) {
        ClientActivity activity = this.activity;
        ((SyncManager) activity.presenter).renameScript(fileName, newName);
    }

    @Override
    public void onFinishSession() {
        this.activity.finishSession();
    }

    @Override
    public void onGroupSelected(int group, Object item) {
        NewguestListBean newguestListBean = (NewguestListBean) item;
        ClientActivity activity = this.activity;
        if(group >= 0) {
            activity.groupIndex = group;
            activity.deviceList.clear();
            activity.deviceList.addAll(activity.buildDeviceList());
            activity.deviceGroupAdapter.notifyDataSetChanged();
            activity.updateDeviceGroupLabel();
        }

        if(activity.pendingLoader != null && activity.pendingLoader.isShowing()) {
            activity.pendingLoader.dismiss();
        }
    }

    @Override
    public void cleanup() {
        ClientActivity activity = this.activity;
        Intent intent = new Intent();
        intent.putExtra("result", "1");
        activity.setResult(-1, intent);
        activity.finishAndRemoveTask();
    }

    @Override
    public void onSelected(int loop, Object item) {
        ScriptBean script = (ScriptBean) item;
        ClientActivity activity = this.activity;
        boolean notRunning = false;
        if(loop == 2 && script != null) {
            String fileName = script.getFileName();
            SyncManager presenter = (SyncManager) activity.presenter;
            CallbackHub.getInstance();
            ResponseHandler handler = new ResponseHandler(presenter, 3);
            // Request (1, 1, name) deletes the script on the phone; type 3 then reloads the list.
            TaskHub.getInstance().sendRequest(1, 1, fileName, handler);
            return;
        }

        if(loop == 4 && script != null) {
            String fileName = script.getFileName();
            String cmd_prefix = "run_script ";
            String cmd_suffix = " --speed=1.0 --loop_type=0 --loop_value=1 --loop_delay=0\n";
            String cmd = cmd_prefix + fileName + cmd_suffix;
            String params = TelriBexUtils.getConfigString(activity.context, fileName, "0;0;9;1");
            if(TextUtils.isEmpty(params)) {
                params = "0;0;9;1";
            }

            String[] param_array = params.split(";");
            if(param_array.length < 3) {
                ((SyncManager) activity.presenter).execOnGuest(activity.currentDevice, cmd);
                UdpSession session = activity.rtcSession;
                if(session != null) {
                    InputDispatcher syncManager = session.syncManager;
                    if(syncManager != null) {
                        SyncManager.sendBatchCommand(cmd, syncManager.devices);
                        return;
                    }
                }
            }
            else {
                String loop_type = param_array[0];
                String loop_delay_second = param_array[1];
                int speed_index = Integer.parseInt(param_array[2]);
                String loop_count = "1";
                if("1".equals(loop_type)) {
                    int hour = Integer.parseInt(param_array[3]);
                    int minutes = Integer.parseInt(param_array[4]);
                    int seconds = Integer.parseInt(param_array[5]);
                    loop_count = "" + (hour * 3600 + minutes * 60 + seconds);
                }
                else if("2".equals(loop_type)) {
                    loop_count = "1";
                }
                else {
                    loop_count = param_array[3];
                }

                if("0".equals(loop_count)) {
                    loop_count = "1";
                }

                cmd = String.format(java.util.Locale.US, "run_script %s --speed=%.1f --loop_type=%s --loop_value=%s --loop_delay=%s\n", fileName, FeatureRegistry.zoomLevels[speed_index], loop_type, loop_count, loop_delay_second);
                ((SyncManager) activity.presenter).execOnGuest(activity.currentDevice, cmd);
                UdpSession session = activity.rtcSession;
                if(session != null) {
                    InputDispatcher syncManager = session.syncManager;
                    if(syncManager != null) {
                        SyncManager.sendBatchCommand(cmd, syncManager.devices);
                        return;
                    }
                }
            }

            return;
        }

        if(loop == 6 && script != null) {
            ((SyncManager) activity.presenter).execOnGuest(activity.currentDevice, "stop_script\n");
            UdpSession session = activity.rtcSession;
            if(session != null) {
                InputDispatcher syncManager = session.syncManager;
                if(syncManager != null) {
                    SyncManager.sendBatchCommand("stop_script\n", syncManager.devices);
                    return;
                }
            }

            return;
        }

        if(loop == 5) {
            String script_running_flag = activity.connectionInfo;
            if(TextUtils.isEmpty(script_running_flag) || script_running_flag.trim().length() == 0) {
                notRunning = true;
            }

            if(!notRunning) {
                TelriBexUtils.makeToast(activity.activity, activity.getString(R.string.tips_script_is_running), 0).show();
                activity.updateFloatButton();
                return;
            }

            activity.setRecordState(0);
        }
    }

    @Override
    public void onMessageBoxAction(int position, int type, Object item) {
        FrameOptionBean frameOptionBean = (FrameOptionBean) item;
        ClientActivity activity = this.activity;
        String aspect_str = frameOptionBean.getText();
        int mode = 0;
        int i = 0;
        while(i < activity.aspectStrings.length) {
            if(activity.aspectStrings[i].equals(aspect_str)) {
                mode = i;
                break;
            }

            ++i;
        }

        activity.aspectMode = mode;
        activity.applyVideoLayout();
        activity.refreshFloatVisibility();
    }
}
