package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the batch dialogs the home page opens on the selected devices. The home page hands
 * over the list and the task before showing; a dialog that comes back without them (after the
 * process was recreated) closes itself instead of showing an empty list.
 */
public abstract class BaseDeviceFragment extends DialogFragment {

    public abstract boolean hasSelectedDevice();

    public abstract View createContentView(LayoutInflater layoutInflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!hasSelectedDevice()) {
            dismissAllowingStateLoss();
            return null;
        }
        return createContentView(inflater);
    }
}
