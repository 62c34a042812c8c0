/*
 * A vertical list of device groups backed by a GuestSelector that holds the selection state.
 * setSelectionGroups merges a new group list into the model, keeping per-group states and earlier
 * selections unless resetOnUpdate is set, then gives the groups to MultiTypeAdapter2. The other
 * setters change the model or the listener and refresh the adapter. refreshWithMessage either
 * notifies the selection listener or shows a toast.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telribex.TelriBexUtils;
import app.fenradex.GuestCheckState;
import app.fenradex.GuestFormatter;
import app.fenradex.GuestGroup;
import app.fenradex.GuestSelector;
import app.popup.SelectionListener;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DeviceSelectionView extends RecyclerView {
    public final GuestSelector selectionModel = new GuestSelector();
    public final MultiTypeAdapter2 adapter = new MultiTypeAdapter2(this);
    public HardwareDeviceProduct hardwareDeviceProduct;
    public SelectionListener selectionListener;
    public boolean initialized;
    public boolean enabled = true;
    /**
     * One-shot flag: the next setSelectionGroups clears all states, selections and known ids, then
     * sets it back to false.
     */
    public boolean resetOnUpdate;

    public DeviceSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(adapter);
        // With no animator, notifyDataSetChanged redraws the rows without change animations.
        setItemAnimator(null);
    }

    public final void setSelectionGroups(List<GuestGroup> selectionGroups) {
        boolean resetOnUpdate = this.resetOnUpdate;
        GuestSelector model = this.selectionModel;
        Set selectedIds = model.selectedIds;
        HashSet knownIds = model.uniqueIds;
        LinkedHashMap groupStates = model.states;
        if (resetOnUpdate) {
            groupStates.clear();
            selectedIds.clear();
            knownIds.clear();
        }
        LinkedHashMap groups = model.groups;
        // Rebuilt on every call, so groups missing from the new list disappear.
        groups.clear();
        HashSet<String> currentIds = new HashSet<>();
        for (GuestGroup group : selectionGroups) {
            // put runs before the duplicate check, so a duplicate key throws with the model's
            // groups map already cleared and partly filled.
            Object previous = groups.put(group.key, group);
            String key = group.key;
            if (previous != null) {
                throw new IllegalArgumentException(StringUtils.concat("Duplicate selection group key: ", key));
            }
            if (!groupStates.containsKey(key)) {
                // New groups start checked when multi-select and at position 1; states of groups
                // seen before are kept.
                GuestCheckState state = new GuestCheckState();
                state.checked = group.multiSelect;
                state.position = 1;
                groupStates.put(key, state);
            }
            // Non-selectable groups are forced to checked even when their state already existed.
            if (!group.selectable) {
                ((GuestCheckState) groupStates.get(key)).checked = true;
            }
            for (GuestListBean bean : (List<GuestListBean>) group.guests) {
                if (GuestSelector.hasUuid(bean)) {
                    String guestuuid = bean.getGuestuuid();
                    currentIds.add(guestuuid);
                    // 首次出现且默认选中的设备加入已选集合
                    if (!knownIds.contains(guestuuid) && bean.isSelected()) {
                        selectedIds.add(guestuuid);
                    }
                }
            }
        }
        // Known ids are added only after the loop, so a uuid listed in two groups of the same call
        // is judged new in both; selectedIds is a set, so it is added once.
        knownIds.addAll(currentIds);
        // Drops states of groups that are no longer listed.
        groupStates.keySet().retainAll(groups.keySet());
        model.keepOnlyFirst();
        model.syncBeanStates();
        this.resetOnUpdate = false;
        String allDevicesKey = null;
        for (GuestGroup group : selectionGroups) {
            // The first group whose key ends with "/all-devices" becomes primaryKey; primaryKey is
            // null when none matches.
            if (group.key.endsWith("/all-devices")) {
                allDevicesKey = group.key;
                break;
            }
        }
        model.primaryKey = allDevicesKey;
        // Copies the groups in insertion order, which is the order of the list passed in.
        adapter.items = new ArrayList<>(groups.values());
        adapter.notifyDataSetChanged();
    }


    /**
     * Counts distinct selected uuids that are still listed in some group. selectedIds can keep ids
     * from earlier lists, so its own size is not used; a uuid in two groups counts once.
     */
    public int getSelectedCount() {
        GuestSelector model = this.selectionModel;
        Set<String> selected = new LinkedHashSet<>();
        Iterator iterator = model.groups.values().iterator();
        while (iterator.hasNext()) {
            for (GuestListBean bean : (List<GuestListBean>) ((GuestGroup) iterator.next()).guests) {
                if (GuestSelector.hasUuid(bean) && model.selectedIds.contains(bean.getGuestuuid())) {
                    selected.add(bean.getGuestuuid());
                }
            }
        }
        return Collections.unmodifiableSet(selected).size();
    }


    public void setHardwareDeviceProduct(HardwareDeviceProduct hardwareDeviceProduct) {
        this.hardwareDeviceProduct = hardwareDeviceProduct;
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectionChangedListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    public void setSelectionValidator(GuestFormatter validator) {
        selectionModel.formatter = validator;
    }


    public void setSingleSelection(boolean singleSelection) {
        GuestSelector model = this.selectionModel;
        model.singleSelect = singleSelection;
        model.keepOnlyFirst();
        model.syncBeanStates();
        refreshWithMessage(null);
    }

    /**
     * A null message refreshes the rows and notifies the listener. A message refreshes the rows
     * and shows a short toast, without calling the listener.
     */
    public final void refreshWithMessage(String message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
            if (selectionListener != null) selectionListener.onSelectionChanged();
        } else {
            adapter.notifyDataSetChanged();
            TelriBexUtils.makeToast(getContext(), message, 0).show();
        }
    }
}
