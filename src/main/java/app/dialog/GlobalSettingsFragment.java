package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.t1_2;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.web.WebUrlHelper;
import com.zalverio.telribex.R;

/**
 * Global settings panel for audio, mic, orientation and the device-list order.
 */
public class GlobalSettingsFragment extends androidx.fragment.app.n_2 {

    public SwitchCompat audioSwitch;

    public SwitchCompat micSwitch;
    public SwitchCompat orientationSwitch;

    public AppCompatSpinner orderSpinner;

    @Override // androidx.fragment.app.n_2
    public final void C0() {
        this.E = true;
    }

    @Override // androidx.fragment.app.n_2
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_global_settings, (ViewGroup) null);
        this.audioSwitch = (SwitchCompat) inflate.findViewById(R.id.settings_audio_global_switch);
        this.micSwitch = (SwitchCompat) inflate.findViewById(R.id.settings_mic_global_switch);
        this.orientationSwitch = (SwitchCompat) inflate.findViewById(R.id.settings_orientation_global_switch);
        this.orderSpinner = (AppCompatSpinner) inflate.findViewById(R.id.sp_order);
        // Stored values are applied before any listener is attached. Otherwise restoring the
        // switches would save them again, and turning on the mic switch would start a permission
        // request.
        this.orderSpinner.setSelection(TelriBexUtils.getSavedInt(J(), GuestManager.pendingCount, "device_list_mode"));
        this.audioSwitch.setChecked(WebUrlHelper.audioSupport);
        this.micSwitch.setChecked(WebUrlHelper.micSupport);
        this.orientationSwitch.setChecked(WebUrlHelper.orientationSupport);
        this.micSwitch.setOnCheckedChangeListener(new ScriptSwitchListener(0, this));
        this.audioSwitch.setOnCheckedChangeListener(new GlobalSettingListener(0));
        this.orientationSwitch.setOnCheckedChangeListener(new GlobalSettingListener(1));
        this.orderSpinner.setOnItemSelectedListener(new t1_2(2, this));
        return inflate;
    }

    @Override // androidx.fragment.app.n_2
    public final void I0() {
        // The view fields are reset before super.I0(); G0 assigns them again on its next inflate.
        this.audioSwitch = null;
        this.micSwitch = null;
        this.orientationSwitch = null;
        this.orderSpinner = null;
        super.I0();
    }
}
