/*
 * Switch listener with two uses, chosen by mode. Mode 0 is the global mic switch of
 * GlobalSettingsFragment and ties mic support to the audio permission. Any other mode is the
 * startup-script switch of ScriptExecDialog. It builds a set or clear command from the selected
 * script's saved loop config and sends it to the guest device through CallbackHub.sendCommand,
 * with a StartupScriptCallback for the reply. Every failure before or during the send ends in the
 * same failure toast.
 */
package app.dialog;

import android.text.TextUtils;
import android.widget.CompoundButton;

import app.telribex.TelriBexUtils;
import app.telribex.FeatureRegistry;
import app.telribex.PermissionHelper;
import app.web.WebUrlHelper;
import app.telribex.PermissionCallback;
import app.render.overlay.CallbackHub;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ScriptBean;

public final class ScriptSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final Object target;

    public ScriptSwitchListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.mode) {
            case 0:
                GlobalSettingsFragment globalSettingsFragment = (GlobalSettingsFragment) this.target;
                globalSettingsFragment.getClass();
                // Mic support turns on before the permission answer (request code 100). On denial
                // the switch is set off, which calls this listener again with checked false and
                // sets mic support back to false.
                if (checked) {
                    WebUrlHelper.setMicSupport(true);
                    new PermissionHelper().requestPermissions(globalSettingsFragment.getActivity(), PermissionHelper.audioPermissions, 100, new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            WebUrlHelper.setMicSupport(true);
                        }

                        // Without the permission the switch goes back off.
                        @Override
                        public void onDenied(int requestCode) {
                            globalSettingsFragment.micSwitch.setChecked(false);
                        }
                    });
                    return;
                } else {
                    WebUrlHelper.setMicSupport(false);
                    return;
                }
            default:
                ScriptExecDialog scriptExecDialog = (ScriptExecDialog) this.target;
                // While ScriptExecDialog holds suppressSwitchListener false, for example when
                // ResultRunnable sets the switch back, this branch does nothing.
                if (scriptExecDialog.suppressSwitchListener) {
                    // Without a guest or a selected script no command can be built, so control
                    // falls through to the failure toast below.
                    if (scriptExecDialog.guestList != null) {
                        ScriptBean script = scriptExecDialog.selectedScript;
                        if (script != null) {
                            String fileName = script.getFileName();
                            String command;
                            if (checked) {
                                // The default "0;0;9;1" is also used when the saved string is
                                // empty.
                                String configString = TelriBexUtils.getConfigString(scriptExecDialog.getContext(), fileName, "0;0;9;1");
                                // Config: loopType;loopDelay;speedIndex;loopValue, or for loop type 1: ...;hours;minutes;seconds
                                String[] split = (!TextUtils.isEmpty(configString) ? configString : "0;0;9;1").split(";");
                                String loopValue = "1";
                                String loopType = "0";
                                float speed = 1.0f;
                                String loopDelay;
                                // With fewer than three fields every default stays: loop type 0,
                                // delay 0, loop value 1 and speed 1.0.
                                if (split.length >= 3) {
                                    loopType = split[0];
                                    loopDelay = split[1];
                                    try {
                                        // Field 2 indexes FeatureRegistry.zoomLevels. A
                                        // non-numeric or out-of-range index is caught and leaves
                                        // speed at 1.0.
                                        speed = FeatureRegistry.zoomLevels[Integer.parseInt(split[2])];
                                    } catch (Exception unused) {
                                    }
                                    String value;
                                    // Loop type 1 with six fields turns hours, minutes and seconds
                                    // into seconds: "1;5;9;0;2;30" gives 0*3600 + 2*60 + 30 = 150.
                                    // Other types use field 3 as it is, or "1" when field 3 is
                                    // missing.
                                    if ("1".equals(loopType) && split.length >= 6) {
                                        int hours = Integer.parseInt(split[3]);
                                        value = "" + ((Integer.parseInt(split[4]) * 60) + (hours * 3600) + Integer.parseInt(split[5]));
                                    } else if (split.length >= 4) {
                                        value = split[3];
                                    } else {
                                        value = "1";
                                    }
                                    // A value of "0" is never sent, and loopValue keeps "1"
                                    // instead.
                                    if (!"0".equals(value)) {
                                        loopValue = value;
                                    }
                                } else {
                                    loopDelay = "0";
                                }
                                // Locale.US keeps a decimal point in --speed whatever the device
                                // locale, and the command ends in a newline. The example above
                                // sends --loop_type=1 --loop_value=150 --loop_delay=5.
                                command = String.format(java.util.Locale.US, "set_startup_script %s --speed=%.1f --loop_type=%s --loop_value=%s --loop_delay=%s\n", fileName, Float.valueOf(speed), loopType, loopValue, loopDelay);
                            } else {
                                command = "clear_startup_script\n";
                            }
                            try {
                                CallbackHub callbackHub = CallbackHub.getInstance();
                                String ip = scriptExecDialog.guestList.getIp();
                                // The port is stored as text, so a non-numeric port throws here
                                // and lands in the catch, the same as a failing send.
                                int port = Integer.parseInt(scriptExecDialog.guestList.getPort());
                                String guestuuid = scriptExecDialog.guestList.getGuestuuid();
                                // The callback carries the requested state and the file name along
                                // with the dialog; StartupScriptTask and ResultRunnable mode 0
                                // both read the dialog from such a callback.
                                StartupScriptCallback startupCallback = new StartupScriptCallback(scriptExecDialog, checked, fileName);
                                callbackHub.getClass();
                                CallbackHub.sendCommand(ip, port, guestuuid, command, startupCallback);
                                return;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                TelriBexUtils.makeToast(scriptExecDialog.getContext(), scriptExecDialog.getContext().getString(R.string.script_startup_failed), 0).show();
                                return;
                            }
                        }
                    }
                    TelriBexUtils.makeToast(scriptExecDialog.getContext(), scriptExecDialog.getContext().getString(R.string.script_startup_failed), 0).show();
                }
                return;
        }
    }
}
