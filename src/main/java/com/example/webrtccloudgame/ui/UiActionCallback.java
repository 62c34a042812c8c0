/*
 * Single object serving many callback interfaces across the home, file, login, recharge, upgrade
 * and settings screens. Each method casts target to the one screen type it serves, so an instance
 * works only for the callbacks of the object it was built with, and other calls fail the cast.
 * Where one method serves two screens, kind picks the branch. 9 selects RechargeFragment in
 * onSubmitOrder and onShowDetails, 5 selects LoginFragment in clearPhoneText, and every other
 * value selects the alternative.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.tuo.customview.VerificationCodeView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.MallTabBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.MessagePayEvent;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RegularFileBean;

import app.account.CommandSender;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.PermissionCallback;
import app.dialog.DialogCallback;
import app.popup.SearchCallback;
import app.web.WebUrlHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import pricing.PriceShowListener;

public final class UiActionCallback implements SearchCallback, DialogCallback, PriceShowListener, MallTabSelectListener, PermissionCallback, DiscreteScrollView.DragListener, VerificationCodeView.InputCompleteListener {
    /**
     * Branch selector for onSubmitOrder, onShowDetails and clearPhoneText; the other methods take
     * no branch on it.
     */
    public final int kind;
    /**
     * Screen object that each callback casts to its own expected type.
     */
    public final Object target;

    public UiActionCallback(int i5, Object obj) {
        this.kind = i5;
        this.target = obj;
    }

    private final void onIndexIgnored(int index) {
    }

    private final void onPositionIgnored(int index) {
    }

    @Override
    public void setRefreshEnabled(boolean z5) {
        ((HomeFragment) this.target).refreshView.C = z5;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onGranted(int i5) {
        // Mic support is switched on for any granted request code; the code is not checked.
        WebUrlHelper.setMicSupport(true);
    }

    @Override
    public void cancel() {
        FileFragment fileFragment = (FileFragment) this.target;
        fileFragment.exitBatchMode();
        // `selectedCount` is read after exitBatchMode(), so setSelectionMode receives whatever
        // value that call leaves.
        fileFragment.fileAdapter.setSelectionMode(fileFragment.selectedCount);
        fileFragment.fileSelectRl.setVisibility(8);
    }

    @Override
    public void onSubmitOrder() {
        switch (this.kind) {
            case 9:
                RechargeFragment rechargeFragment = (RechargeFragment) this.target;
                // An order goes out only with a calculated price, a pay channel, a selected index
                // of 0 or more with a non-null entry, and a host. Otherwise the submit does
                // nothing.
                if (rechargeFragment.calculatedPrice != null && rechargeFragment.payChannel != null && rechargeFragment.selectedIndex >= 0 && rechargeFragment.rechargeInfoList.get(rechargeFragment.selectedIndex) != null && rechargeFragment.host != null) {
                    rechargeFragment.host.onRechargeMessage(rechargeFragment.selectedIndex >= 0 ? (RechargeInfo) rechargeFragment.rechargeInfoList.get(rechargeFragment.selectedIndex) : null, rechargeFragment.payChannel, rechargeFragment.calculatedPrice.getTotal_amount());
                    return;
                }
                return;
            default:
                UpgradeFragment upgradeFragment = (UpgradeFragment) this.target;
                // Only these two fields are checked. `selectedModule` and `adapter.selectionMode`
                // (the tapped module's position) must already be valid whenever both are set.
                if (upgradeFragment.calPrice == null || upgradeFragment.currentProductId == null) {
                    return;
                }
                MessagePayEvent messagePayEvent = new MessagePayEvent(1, 0);
                messagePayEvent.setPayType(0);
                // extra1 carries the module price and extra2 the product id.
                messagePayEvent.setExtra1(upgradeFragment.selectedModule.getPrice());
                messagePayEvent.setExtra2(upgradeFragment.currentProductId);
                // extra3 is "0" only when the chosen module's cleanData is non-zero and ivCb is
                // activated. cleanData 1 with the box off, or cleanData 0, gives "1".
                messagePayEvent.setExtra3(((DeviceModuleBean) upgradeFragment.deviceModules.get(upgradeFragment.adapter.selectionMode)).getCleanData() != 0 && upgradeFragment.ivCb.isActivated() ? "0" : "1");
                EventBus.getDefault().post(messagePayEvent);
                return;
        }
    }

    @Override
    public void onSubmit(String str) {
        FileActivity fileActivity = (FileActivity) this.target;
        fileActivity.ivSelect.setActivated(false);
        // An empty query restores the full displayList in the adapter before refreshList runs.
        if (TextUtils.isEmpty(str)) {
            MultiTypeAdapter2 multiTypeAdapter2 = fileActivity.adapter;
            ArrayList<RegularFileBean> copy = fileActivity.displayList;
            multiTypeAdapter2.items.clear();
            multiTypeAdapter2.items.addAll(copy);
            multiTypeAdapter2.notifyDataSetChanged();
            fileActivity.refreshList();
            return;
        }
        // With a query, refreshList runs first and the filter is then applied to displayList.
        fileActivity.refreshList();
        LinkedList linkedList = new LinkedList();
        Iterator<RegularFileBean> it = fileActivity.displayList.iterator();
        while (it.hasNext()) {
            RegularFileBean next = it.next();
            // String.contains is case-sensitive, so "IMG" finds IMG_01.jpg but not img_01.jpg.
            if (next.getFileName().contains(str)) {
                linkedList.add(next);
            }
        }
        // The adapter's items are replaced in place and fully re-bound.
        MultiTypeAdapter2 multiTypeAdapter22 = fileActivity.adapter;
        multiTypeAdapter22.items.clear();
        multiTypeAdapter22.items.addAll(linkedList);
        multiTypeAdapter22.notifyDataSetChanged();
    }

    @Override
    public void confirm() {
        FileFragment fileFragment = (FileFragment) this.target;
        for (int i5 = 0; i5 < fileFragment.displayedFiles.size(); i5++) {
            // One command is sent per selected file, in list order, carrying its file name.
            if (((RegularFileBean) fileFragment.displayedFiles.get(i5)).isSelected()) {
                ((CommandSender) fileFragment.presenter).sendCommand(((RegularFileBean) fileFragment.displayedFiles.get(i5)).getFileName());
            }
        }
        // Batch mode is left only after the loop has sent every command.
        fileFragment.exitBatchMode();
        fileFragment.fileAdapter.setSelectionMode(fileFragment.selectedCount);
        fileFragment.fileSelectRl.setVisibility(8);
    }

    public void onDeviceListModeChanged(int i5) {
        // Choosing the mode already held in GuestManager.pendingCount does nothing.
        if (i5 != GuestManager.pendingCount) {
            SearchToggler searchToggler = (SearchToggler) this.target;
            HomeFragment homeFragment = searchToggler.fragment;
            boolean z5 = HomeFragment.isSyncMode;
            homeFragment.setDeviceListMode(i5);
            // pendingCount is read again after setDeviceListMode. When it is 0, llTime becomes
            // INVISIBLE (4) and keeps its space; otherwise it becomes GONE (8).
            if (GuestManager.pendingCount != 0) {
                searchToggler.fragment.llTime.setVisibility(8);
            } else {
                searchToggler.fragment.llTime.setVisibility(4);
            }
            searchToggler.fragment.resetScrollFlag2 = true;
            // The mode is saved under the key "device_list_mode". Layout and adapters are
            // refreshed next, and event 11 is posted last.
            TelriBexUtils.saveInt(searchToggler.fragment.getActivity(), GuestManager.pendingCount, "device_list_mode");
            searchToggler.fragment.updateListLayout();
            searchToggler.fragment.notifyAdapters();
            MessageEvent messageEvent = new MessageEvent(11);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * A denied permission request unchecks the mic toggle of the PhoneSettingActivity.
     */
    @Override
    public void onDenied(int i5) {
        ((PhoneSettingActivity) this.target).toggleMic.setChecked(false);
    }

    @Override
    public void onNumChanged(int i5) {
        int i6 = this.kind;
    }

    @Override
    public void onMallTabSelected(int index) {
        LisenceRechargeChoiceActivity lisenceRechargeChoiceActivity = (LisenceRechargeChoiceActivity) this.target;
        // The device list is replaced in place with the tapped tab's devices.
        lisenceRechargeChoiceActivity.deviceList.clear();
        lisenceRechargeChoiceActivity.deviceList.addAll(((MallTabBean) lisenceRechargeChoiceActivity.tabs.get(index)).deviceList);
        DeviceSelectionView productRcv = lisenceRechargeChoiceActivity.productRcv;
        // resetOnUpdate is set before the new groups are passed in, so it is in effect for this
        // update.
        productRcv.resetOnUpdate = true;
        productRcv.setSelectionGroups(TelriBexUtils.buildDeviceGroups(lisenceRechargeChoiceActivity, lisenceRechargeChoiceActivity.deviceList, GuestManager.groups, true));
        // The confirm button state is recomputed after the new groups are set.
        lisenceRechargeChoiceActivity.updateSureButton();
    }

    @Override
    public void onShowDetails() {
        switch (this.kind) {
            case 9:
                RechargeFragment rechargeFragment = (RechargeFragment) this.target;
                // Details appear only once a price has been calculated; before that the call is
                // ignored.
                if (rechargeFragment.calculatedPrice != null) {
                    rechargeFragment.detailLayout.setVisibility(0);
                    return;
                }
                return;
            default:
                UpgradeFragment upgradeFragment = (UpgradeFragment) this.target;
                if (upgradeFragment.calPrice != null) {
                    upgradeFragment.detailLayout.setVisibility(0);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVerifyCodeSubmit() {
        LoginVerifyFragment loginVerifyFragment = (LoginVerifyFragment) this.target;
        // Submission needs a live view, a presenter, the input view and exactly six characters;
        // five or seven do nothing.
        if (loginVerifyFragment.isViewAlive() && loginVerifyFragment.presenter != null && loginVerifyFragment.icv != null && loginVerifyFragment.icv.getInputContent().length() == 6) {
            int type = loginVerifyFragment.type;
            // Type 0 sends view action 4 and type 1 sends action 12, each with the entered code;
            // any other type sends nothing.
            if (type == 0) {
                loginVerifyFragment.presenter.onViewAction(4, loginVerifyFragment.icv.getInputContent());
            } else if (type == 1) {
                loginVerifyFragment.presenter.onViewAction(12, loginVerifyFragment.icv.getInputContent());
            }
        }
    }

    public void clearPhoneText() {
        switch (this.kind) {
            // Kind 5 clears LoginFragment's phone field; any other kind clears LoginPwdFragment's.
            case 5:
                ((LoginFragment) this.target).phoneText.setText("");
                return;
            default:
                ((LoginPwdFragment) this.target).phoneText.setText("");
                return;
        }
    }
}
