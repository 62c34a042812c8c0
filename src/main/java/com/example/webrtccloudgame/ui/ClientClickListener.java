/*
 * Routes clicks from ClientActivity controls to one of nine behaviours, chosen by the mode fixed
 * at construction. Modes 0 to 7 each have a branch, and any other value toggles orientation sync.
 * Every branch reads and writes the activity's fields directly, so each instance holds only its
 * mode and activity. The IME, audio and orientation toggles copy their new state into static
 * WebUrlHelper fields and persist it through TelriBexUtils.saveBoolean. Modes 1 to 4 build a
 * dropdown, preset it from activity state and attach a callback that receives the choice; the mic,
 * audio and WAN branches act only while rtcSession reports streaming.
 */
package com.example.webrtccloudgame.ui;

import android.content.pm.ActivityInfo;
import android.util.Pair;
import android.view.View;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;

import app.callback.ClientActionHandler;
import app.callback.GenericCallback;

import popup.ChoiceDropdown;
import app.popup.ModeDropdown;
import app.popup.ResizeModeDropdown;
import app.popup.WanModeDropdown;

import app.network.ActionCallback;

import app.telribex.TelriBexUtils;
import app.telribex.PermissionHelper;

import app.web.WebUrlHelper;

import app.dispatch2.CallbackDispatcher;

import app.stream3.StreamController;
import app.pipe.UdpSession;

import app.transfer.TaskHub;

import app.stream3.StreamSession;

/**
 * Consolidated click handler shared by several unrelated views of
 * {@link ClientActivity}.
 */
public final class ClientClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch; values outside 0 to 7 fall to the orientation toggle.
     */
    public final int mode;
    public final ClientActivity activity;

    public ClientClickListener(ClientActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClientActivity activity = this.activity;
        
        switch (mode) {
        case 0: {
            // The switch is toggled before `checked` is read, so the value mirrored and saved is
            // the new state, not the old one.
            activity.toggleIme.toggle();
            WebUrlHelper.imeInput = activity.toggleIme.checked;
            TelriBexUtils.saveBoolean(CApplication.appContext, "ime input", WebUrlHelper.imeInput);
            
            // Query the cloud device's current default input method
            UdpSession session = activity.rtcSession;
            // Sends a settings query for the default input method to the board at the session's IP
            // and port. The reply is routed through GenericCallback kind 5 to a
            // ClientActionHandler built with code 19.
            ClientActionHandler handler = new ClientActionHandler(activity, 19);
            TaskHub.getInstance().sendCommand(session.boardIp, session.boardPort, session.uuid,
                    "settings get secure default_input_method\n", new GenericCallback(session, 5, handler));
            return;
        }
        case 1: {
            boolean proMode = activity.proMode;
            ChoiceDropdown dropdown = new ChoiceDropdown(activity, 2);
            dropdown.checked = proMode;
            // This resource offset applies only in portrait; in landscape it is replaced by a
            // fixed 200 and the popup opens beside the label instead of below it.
            dropdown.xOffset = activity.getResources().getDimensionPixelSize(R.dimen.popupwindow_aspect_xoff);
            dropdown.callback = new ActionCallback(activity, dropdown);
            if (activity.isLandscape) {
                dropdown.xOffset = 200;
                dropdown.showBeside(activity, activity.tvProMode);
            } else {
                dropdown.showAsDropDown(activity.tvProMode);
            }
            return;
        }
        case 2: {
            Integer functionPrimary = activity.proFunction1;
            Integer functionSecondary = activity.proFunction2;
            // Both pro-function values go to the dropdown together as one Pair, since it works on
            // the two at once.
            Pair pair = new Pair<>(functionPrimary, functionSecondary);
            ModeDropdown dropdown = new ModeDropdown(activity);
            dropdown.selection = pair;
            dropdown.xOffset = activity.getResources().getDimensionPixelSize(R.dimen.popupwindow_aspect_xoff);
            dropdown.callback = new ActionCallback(activity, dropdown);
            if (activity.isLandscape) {
                dropdown.xOffset = 200;
                dropdown.showBeside(activity, activity.tvProFunciton);
            } else {
                dropdown.showAsDropDown(activity.tvProFunciton);
            }
            return;
        }
        case 3: {
            int resizeMode = activity.aspectMode;
            // The current aspectMode presets the resize dropdown, which closes itself after a
            // choice (autoDismiss). The choice is handed to a CallbackDispatcher built with kind
            // 26.
            ResizeModeDropdown dropdown = new ResizeModeDropdown(activity, resizeMode, 0);
            dropdown.xOffset = activity.getResources().getDimensionPixelSize(R.dimen.popupwindow_aspect_xoff);
            dropdown.autoDismiss = true;
            dropdown.callback = new CallbackDispatcher(activity, dropdown, 26, false);
            if (activity.isLandscape) {
                dropdown.xOffset = 200;
                dropdown.showBeside(activity, activity.tvResize);
            } else {
                dropdown.showAsDropDown(activity.tvResize);
            }
            return;
        }
        case 4: {
            // Without an active stream the click is dropped silently, unlike the mic and audio
            // branches, which show a toast.
            if (activity.rtcSession.isStreaming()) {
                GuestListBean server = activity.currentDevice;
                // A device with zero or negative WAN lines falls back to the first available
                // guest. For example, a count of 0 on the current device switches to
                // getFirstAvailableGuest(); if that returns null, no popup is shown.
                if (TelriBexUtils.getWanLineCount(server) <= 0) {
                    server = TelriBexUtils.getFirstAvailableGuest();
                }
                if (server != null) {
                    int currentWanMode = activity.wanMode;
                    ArrayList modes = TelriBexUtils.getWanLineTypes(server);
                    WanModeDropdown dropdown = new WanModeDropdown(activity, currentWanMode, modes);
                    // Uses the larger offset and always anchors below tvWanMode; this branch has
                    // no landscape variant.
                    dropdown.xOffset = activity.getResources().getDimensionPixelSize(R.dimen.popupwindow_aspect_xoff_big);
                    dropdown.listener = new WanModeSelectListener(activity, dropdown);
                    dropdown.showAsDropDown(activity.tvWanMode);
                }
                return;
            }
            return;
        }
        case 5: {
            // Hides the floating button and the home and settings sections, and reveals the
            // function panel with its device section.
            activity.floatActionButton.setVisibility(View.INVISIBLE);
            activity.functionHome.setVisibility(View.GONE);
            activity.rlFunction.setVisibility(View.VISIBLE);
            activity.functionSetting.setVisibility(View.GONE);
            activity.functionDevice.setVisibility(View.VISIBLE);
            return;
        }
        case 6: {
                String toast;
                // While not streaming, the mic state is left untouched and only the during_setting
                // toast is shown.
                if (!activity.rtcSession.isStreaming()) {
                    toast = activity.getString(R.string.during_setting);
                }
                else {
                    activity.toggleMic.toggle();
                    if (activity.toggleMic.checked) {
                        // Turning the mic on enables mic support first, then requests the audio
                        // permissions with request code 100. The results are delivered to
                        // RecordCallbacks built with mode 3.
                        WebUrlHelper.setMicSupport(true);
                        
                        new PermissionHelper().requestPermissions(activity, PermissionHelper.audioPermissions, 100, new RecordCallbacks(activity, 3));
                    } else {
                        WebUrlHelper.setMicSupport(false);
                    }
                    
                    // When the mic ends up off, the controller's running flag and the session's
                    // firstFrame flag are cleared. Both udpClient and its session are
                    // null-checked, because either may be absent.
                    if (!activity.toggleMic.checked) {
                        StreamController rtc = activity.rtcSession.udpClient;
                        if (rtc != null) {
                            rtc.running.set(false);
                            StreamSession session = rtc.session;
                            if (session != null) {
                                session.firstFrame.set(false);
                            }
                        }
                    }
                    return;
                }
                TelriBexUtils.showToast(activity, 0, toast);
                return;
        }
        case 7: {
            String toast;
            if (!activity.rtcSession.isStreaming()) {
                toast = activity.getString(R.string.during_setting);
            } else {
                activity.toggleAudio.toggle();
                WebUrlHelper.audioSupport = activity.toggleAudio.checked;
                boolean enabled = activity.toggleAudio.checked;
                TelriBexUtils.saveBoolean(CApplication.appContext, "global_audio_support", enabled);
                // The audio flag is stored and saved before disconnect(5, true), so anything that
                // reads it during or after the disconnect sees the new value.
                activity.rtcSession.disconnect(5, true);
                return;
            }
            TelriBexUtils.showToast(activity, 0, toast);
            return;
        }
        default: {
            // 方向同步开关
            activity.toggleOrientation.toggle();
            WebUrlHelper.orientationSupport = activity.toggleOrientation.checked;
            boolean enabled = activity.toggleOrientation.checked;
            TelriBexUtils.saveBoolean(CApplication.appContext, "global_orientation_support", enabled);
            
            TelriBexUtils.logWithTag("orient-sync", "orientation sync switch -> " + activity.toggleOrientation.checked);
            
            if (!activity.toggleOrientation.checked) {
                // OFF: 强制回到竖屏
                TelriBexUtils.logWithTag("orient-sync", "switch OFF: force PORTRAIT, unregister sensors via updateOrientationState");
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // refreshDisplayMetrics runs right after portrait is requested, whereas the ON
                // path defers its work to the handler.
                activity.refreshDisplayMetrics();
            } else {
                // ON: 查询当前方向
                TelriBexUtils.logWithTag("orient-sync", "switch ON: schedule orientation query (+500ms)");
                // Posts message 5 to the activity's handler at once; what the handler does with it
                // and when is decided there.
                activity.handler.sendEmptyMessage(5);
            }
            return;
        }
        }
    }
    
}
