/*
 * Dialog fragment for global settings. onCreateView inflates the layout, loads each control from
 * current state and only then attaches the listeners. The audio and orientation switches go to
 * GlobalSettingListener, and the mic switch goes to ScriptSwitchListener mode 0, which also
 * requests the audio permission. The list-order spinner reports its choice to the parent fragment
 * manager as a fragment result.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.web.WebUrlHelper;
import com.zalverio.telribex.R;

public class GlobalSettingsFragment extends DialogFragment {

    /**
     * The four view fields are valid only between onCreateView and onDestroyView.
     * ScriptSwitchListener reaches micSwitch through them to turn it off when the permission is
     * denied.
     */
    public SwitchCompat audioSwitch;

    public SwitchCompat micSwitch;
    public SwitchCompat orientationSwitch;

    public AppCompatSpinner orderSpinner;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_global_settings, (ViewGroup) null);
        this.audioSwitch = (SwitchCompat) inflate.findViewById(R.id.settings_audio_global_switch);
        this.micSwitch = (SwitchCompat) inflate.findViewById(R.id.settings_mic_global_switch);
        this.orientationSwitch = (SwitchCompat) inflate.findViewById(R.id.settings_orientation_global_switch);
        this.orderSpinner = (AppCompatSpinner) inflate.findViewById(R.id.sp_order);
        // The value TelriBexUtils.getSavedInt returns for "device_list_mode" is used directly as a
        // spinner position, so it must be a valid index into the spinner's entries.
        this.orderSpinner.setSelection(TelriBexUtils.getSavedInt(getActivity(), GuestManager.pendingCount, "device_list_mode"));
        // The switches are set before their listeners are added, so loading the current state
        // saves nothing and requests no permission.
        this.audioSwitch.setChecked(WebUrlHelper.audioSupport);
        this.micSwitch.setChecked(WebUrlHelper.micSupport);
        this.orientationSwitch.setChecked(WebUrlHelper.orientationSupport);
        this.micSwitch.setOnCheckedChangeListener(new ScriptSwitchListener(0, this));
        this.audioSwitch.setOnCheckedChangeListener(new GlobalSettingListener(0));
        this.orientationSwitch.setOnCheckedChangeListener(new GlobalSettingListener(1));
        // A new order goes to the home page as the "global-settings" fragment result.
        this.orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is sent unchanged as "list_mode"; for example, the third
                // entry sends 2.
                Bundle result = new Bundle();
                result.putInt("list_mode", position);
                getParentFragmentManager().setFragmentResult("global-settings", result);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // The view fields are reset before super.onDestroyView(); onCreateView assigns them again.
        this.audioSwitch = null;
        this.micSwitch = null;
        this.orientationSwitch = null;
        this.orderSpinner = null;
        super.onDestroyView();
    }
}
