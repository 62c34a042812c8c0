/*
 * Lists the user's devices in a checkable DeviceSelectionView, split by tab. Tab 0 shows devices
 * whose module is not "B", and any other tab shows those whose module is "B". initViews must
 * create both lists before loadData copies GuestManager.guests into allDevices. The renew button
 * posts MessageEvent 1030 with the tab's device uuids grouped by cluster and the first device's
 * module.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.fenradex.GuestGroup;

import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public class BatchRenewFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.device_list_rv)
    DeviceSelectionView deviceListRv;
    
    /**
     * Despite its name, selectedDevices holds every device shown in the current tab, not only the
     * checked ones, and is rebuilt on each tab change.
     */
    public ArrayList<GuestListBean> selectedDevices;
    public ArrayList<GuestListBean> allDevices;


    @Override
    public final void onTabSelected(TabLayout.Tab tabInfo) {
        // Each rebuild clears the selected flag on all devices, so switching tabs drops any checks
        // made before.
        if (tabInfo.getPosition() == 0) {
            updateDeviceList();
        } else {
            selectedDevices.clear();
            for (GuestListBean device : allDevices) {
                device.setSelected(false);
                if ("B".equals(device.getModule())) {
                    selectedDevices.add(device);
                }
            }
            deviceListRv.resetOnUpdate = true;
            int position = tabLayout.getSelectedTabPosition();
            // The group key includes the tab position, e.g. "batch-renew/1" for the second tab.
            String sectionName = "batch-renew/" + position;
            deviceListRv.collapsible = false;
            deviceListRv.checkable = true;
            deviceListRv.selectionModel.autoExpand = false;
            deviceListRv.setSelectionGroups(Collections.singletonList(
                    new GuestGroup(sectionName, "", selectedDevices, true, false)));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_patch_renew;
    }

    @Override
    public final void initViews() {
        deviceListRv.setSingleSelection(false);
        // addOnTabSelectedListener skips a listener already added, so a repeated initViews does
        // not register this listener twice.
        tabLayout.addOnTabSelectedListener(this);
        selectedDevices = new ArrayList<>();
        allDevices = new ArrayList<>();
    }

    @Override
    public final void loadData() {
        // Copies the shared guest list and unchecks every device before the first render of tab 0.
        allDevices.addAll(GuestManager.guests);
        for (GuestListBean device : allDevices) {
            device.setSelected(false);
        }
        updateDeviceList();
    }

    public final void updateDeviceList() {
        selectedDevices.clear();
        for (GuestListBean device : allDevices) {
            device.setSelected(false);
            if (!"B".equals(device.getModule())) {
                selectedDevices.add(device);
            }
        }
        deviceListRv.resetOnUpdate = true;
        int position = tabLayout.getSelectedTabPosition();
        String sectionName = "batch-renew/" + position;
        deviceListRv.collapsible = false;
        deviceListRv.checkable = true;
        deviceListRv.selectionModel.autoExpand = false;
        deviceListRv.setSelectionGroups(Collections.singletonList(
                new GuestGroup(sectionName, "", selectedDevices, true, false)));
    }

    @OnClick(R.id.renew_mb)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renew_mb:
                deviceListRv.selectionModel.syncSelection();
                // The grouping is built from the whole tab list, while the count comes from the
                // view's checked items after syncSelection.
                String guestsGroupByCluster = TelriBexUtils.groupGuestUuidsByCluster(selectedDevices);
                int selectedCount = deviceListRv.getSelectedCount();
                // A toast appears instead of the event when nothing is checked or the grouping is
                // an empty string or empty JSON.
                if (selectedCount == 0 || TextUtils.isEmpty(guestsGroupByCluster) || TelriBexUtils.isEmptyJson(guestsGroupByCluster)) {
                    TelriBexUtils.makeToast(parentActivity, getResources().getString(R.string.tips_select_phone_to_recharge), Toast.LENGTH_SHORT).show();
                    return;
                }
                MessageEvent renewBatchEvent = new MessageEvent(1030);
                renewBatchEvent.setContext(guestsGroupByCluster);
                renewBatchEvent.setContext1(selectedDevices.get(0).getModule());
                EventBus.getDefault().post(renewBatchEvent);
                break;
        }
    }
}
