/*
 * Receives callbacks for HomeFragment from rename dialogs, retry prompts, the refresh view, the
 * search box, group and layout pickers, and batch commands. It forwards each one to the fragment,
 * its GuestPresenter or the static HomeFragment.devices list. State is shared through fragment
 * fields such as pendingNametag, searchKeyword, selectedGroupIndex and resetScrollFlag2.
 */
package app.callback;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.account.GuestPresenter;
import app.telribex.TelriBexUtils;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.dialog.Refreshable;
import app.popup.SearchCallback;

import com.example.webrtccloudgame.ui.DataRefreshTask;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LayoutBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.NewguestListBean;

import com.andview.refreshview.XRefreshView;
import listener.AuthView;
import app.listener.RenameCallback;

import java.util.ArrayList;

/**
 * Shared HomeFragment callback. onRename, onRetry and onResult switch on len; onDismiss,
 * onSubmit and cleanup ignore it.
 */
public final class HomeEventHandler implements RenameCallback, Refreshable, XRefreshView.XRefreshViewListener, SearchCallback, AuthView {
    /**
     * Branch selector: onRename treats 0 as a batch rename, onRetry treats 4 apart, and
     * onGroupSelected treats 7 as a group choice, while other values take the default branches.
     */
    public final int len;
    public final HomeFragment fragment;

    public HomeEventHandler(HomeFragment homeFragment, int len) {
        this.len = len;
        this.fragment = homeFragment;
    }

    public void onRename(String nametag) {
        switch (this.len) {
            case 0:
                // Blank or whitespace-only names are ignored. The batch rename covers every device
                // in HomeFragment.devices, passed as the string built by groupGuestUuidsByCluster,
                // and an empty result sends nothing.
                if (nametag.trim().length() > 0) {
                    String formated = TelriBexUtils.groupGuestUuidsByCluster(HomeFragment.devices);
                    if (!TextUtils.isEmpty(formated)) {
                        HomeFragment fragment = this.fragment;
                        // A batch rename clears pendingNametag, whereas the single-device branch
                        // below stores the new name there and sends nothing when the name equals
                        // the selected device's current one.
                        fragment.pendingNametag = null;
                        ((GuestPresenter) fragment.presenter).modifyNameTag(nametag, Session.username, Session.userToken, formated.toString());
                    }
                }
                return;
            default:
                if (nametag.trim().length() > 0) {
                    HomeFragment fragment = this.fragment;
                    if (!nametag.equals(fragment.selectedDevice.getNametag())) {
                        fragment.pendingNametag = nametag;
                        ((GuestPresenter) fragment.presenter).modifyNameTag(nametag, Session.username, Session.userToken, fragment.selectedDevice.getGuestUuidAndCluster());
                    }
                }
                return;
        }
    }

    public void onRetry() {
        switch (this.len) {
            case 4:
                // Both branches refresh at once and then post a DataRefreshTask after 2000 ms on a
                // Handler bound to the calling thread's looper. The task's first argument is 1 for
                // len 4 and 2 otherwise.
                this.fragment.refreshDevices();
                new Handler().postDelayed(new DataRefreshTask(1, this), 2000L);
                return;
            default:
                this.fragment.refreshDevices();
                new Handler().postDelayed(new DataRefreshTask(2, this), 2000L);
                return;
        }
    }

    public void onDismiss() {
        this.fragment.clearSearch();
    }

    public void onSubmit(String keyword) {
        HomeFragment fragment = this.fragment;
        fragment.searchKeyword = keyword;
        ((GuestPresenter) fragment.presenter).loadGuestsByIds(keyword, HomeFragment.devices);
    }

    public void onGroupSelected(int position, Object item) {
        switch (this.len) {
            case 7:
                NewguestListBean bean = (NewguestListBean) item;
                // A negative position leaves the selection untouched, but the popup is still
                // closed below.
                if (position >= 0) {
                    HomeFragment fragment = this.fragment;
                    fragment.selectedGroupIndex = position;
                    fragment.resetScrollFlag2 = true;
                    fragment.loadGroup(bean);
                    this.fragment.notifyAdapters();
                }
                PopupWindow window = this.fragment.groupPopup;
                if (window != null && window.isShowing()) {
                    this.fragment.groupPopup.dismiss();
                }
                return;
            default:
                LayoutBean layoutBean = (LayoutBean) item;
                // Choosing the mode already held in GuestManager.pendingCount does nothing.
                // Otherwise the mode is applied and the value of pendingCount read afterwards is
                // saved under "device_list_mode". The layout and adapters are then refreshed, and
                // MessageEvent 11 is posted on the default EventBus.
                if (layoutBean.getType() != GuestManager.pendingCount) {
                    int type = layoutBean.getType();
                    HomeFragment fragment = this.fragment;
                    fragment.setDeviceListMode(type);
                    fragment.resetScrollFlag2 = true;
                    TelriBexUtils.saveInt(fragment.getActivity(), GuestManager.pendingCount, "device_list_mode");
                    fragment.updateListLayout();
                    fragment.notifyAdapters();
                    MessageEvent event = new MessageEvent(11);
                    EventBus.getDefault().post(event);
                }
                return;
        }
    }

    /**
     * Sends "change_profile" to the selected devices, then reports in one toast whether each
     * selected device has feature bit 4. Event 1101 is posted and multi-select mode is left
     * whatever the outcome.
     */
    public void cleanup() {
        HomeFragment fragment = this.fragment;
        GuestPresenter presenter = (GuestPresenter) fragment.presenter;
        ArrayList guests = HomeFragment.devices;
        String command = "change_profile\n";
        boolean isValid = true;

        // the last list entry is skipped
        for (int i = 0; i < Math.max(guests.size() - 1, 0); i++) {
            if (((GuestListBean) guests.get(i)).isSelected() && ((GuestListBean) guests.get(i)).getStatus() != 3) {
                // Only devices with bit 4 set get the command: feature 6 (binary 110) qualifies
                // and feature 3 does not. Status 3 devices are skipped, and Integer.parseInt
                // throws if the port is not a decimal integer.
                if ((((GuestListBean) guests.get(i)).getFeature() & 4) == 4) {
                    presenter.retryCommand(Integer.parseInt(((GuestListBean) guests.get(i)).getPort()), 0, ((GuestListBean) guests.get(i)).getIp(), ((GuestListBean) guests.get(i)).getGuestuuid(), command);
                }
            }
        }

        for (int i = 0; i < Math.max(HomeFragment.devices.size() - 1, 0); i++) {
            if (((GuestListBean) HomeFragment.devices.get(i)).isSelected()) {
                // isValid turns false at the first selected device without bit 4, so the long
                // warning shows at most once, and this pass does not look at status.
                if (isValid && (((GuestListBean) HomeFragment.devices.get(i)).getFeature() & 4) != 4) {
                    TelriBexUtils.makeToast(fragment.getContext(), fragment.getString(R.string.tips_jump_device), Toast.LENGTH_LONG).show();
                    isValid = false;
                }
            }
        }

        if (isValid) {
            TelriBexUtils.makeToast(fragment.getContext(), fragment.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
        }
        HomeFragment.postEvent(1101, 1);
        fragment.exitMultiSelectMode();
    }
}
