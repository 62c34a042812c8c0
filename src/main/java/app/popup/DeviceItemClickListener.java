/*
 * Handles clicks on device-selection rows, using the action given at construction to change the
 * selection model of the adapter's host. Action 0 advances a per-key cycling state, action 1
 * toggles one key's check, and any other action toggles a whole group. Actions other than 0 then
 * ask the host to refresh. Every branch casts the adapter's host to DeviceSelectionView, so it
 * must be one.
 */
package app.popup;

import android.view.View;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.example.webrtccloudgame.view.DeviceSelectionView;

import app.fenradex.GuestCheckState;
import app.fenradex.GuestGroup;
import app.fenradex.GuestSelector;

import java.util.List;

public final class DeviceItemClickListener implements View.OnClickListener {

    /**
     * 0 for the cycling state, 1 for a single check, any other value for the group toggle.
     */
    private final int action;
    private final MultiTypeAdapter2 adapter;
    private final GuestGroup device;

    public DeviceItemClickListener(MultiTypeAdapter2 adapter, GuestGroup device, int action) {
        this.action = action;
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        String message = null;
        switch (action) {
            case 0:
                MultiTypeAdapter2 adapter = this.adapter;
                DeviceSelectionView host = (DeviceSelectionView) adapter.host;
                GuestGroup device = this.device;
                // The state is looked up by the group's key; when none exists, the click only
                // redraws the list.
                GuestCheckState state = (GuestCheckState) host.selectionModel.states.get(device.key);
                // Example: position 2 becomes (2 + 1) % 3 = 0, so it wraps back to the first
                // state.
                if (state != null) {
                    // cycles through the three states
                    state.position = (state.position + 1) % 3;
                }
                // Redraws every row so the new state shows; this path does not call the host's
                // refresh.
                adapter.notifyDataSetChanged();
                return;
            case 1:
                DeviceSelectionView host1 = (DeviceSelectionView) this.adapter.host;
                GuestSelector selectionModel = host1.selectionModel;
                GuestGroup device1 = this.device;
                String key = device1.key;
                // The new value is the inverse of the current one, so each click flips this key
                // between checked and unchecked.
                boolean checked = !selectionModel.isChecked(key);
                selectionModel.setChecked(key, checked);
                host1.refreshWithMessage(null);
                return;
            default:
                DeviceSelectionView host2 = (DeviceSelectionView) this.adapter.host;
                GuestGroup device2 = this.device;
                GuestSelector selectionModel2 = host2.selectionModel;
                // In single-select mode the group toggle is skipped and the host refreshes with a
                // null message.
                if (!selectionModel2.singleSelect) {
                    GuestGroup device3 = (GuestGroup) selectionModel2.groups.get(device2.key);
                    if (device3 != null) {
                        List groupDevices = device3.guests;
                        // Inverts the group's current selected state; selectAndFormat applies it
                        // to the group's guest list.
                        boolean action2 = !selectionModel2.isGroupSelected(device2.key);
                        String key2 = selectionModel2.selectAndFormat(device3, groupDevices, action2);
                        message = key2;
                    }
                }
                // message stays null unless a group was found and updated, in which case it is
                // what selectAndFormat returned.
                host2.refreshWithMessage(message);
                return;
        }
    }
}
