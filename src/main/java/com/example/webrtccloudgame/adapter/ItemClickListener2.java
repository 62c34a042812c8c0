/*
 * Dispatches row clicks for several list adapters by type, and each case casts owner and data to
 * the classes it expects. Some cases only forward the position and item to a host listener. Others
 * keep a selection rule themselves, such as single selection over file types, tabs, modules or
 * apps, then redraw rows and notify a listener. Case 9 also keeps the recharge fragment's
 * selectedIndex in step and starts payment. A type that does not match its owner or data fails
 * with a ClassCastException on click.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.bean.BaseBean;
import com.example.webrtccloudgame.ui.DeviceModuleSelectListener;
import com.example.webrtccloudgame.ui.FileFragmentCallback;
import com.example.webrtccloudgame.ui.MallTabSelectListener;
import com.example.webrtccloudgame.ui.ProductDetailFragment;
import com.example.webrtccloudgame.ui.RechargeFragment;
import com.example.webrtccloudgame.ui.UploadInstalledAppActivity;
import com.zalverio.telribex.bean.AppInfo;
import com.zalverio.telribex.bean.BaseBean;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.FileTypeBean;
import com.zalverio.telribex.bean.LayoutBean;
import com.zalverio.telribex.bean.MallTabBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.OrderTypeBean;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RegularFileBean;

import app.base.DispatchListener;
import app.dispatch2.CallbackDispatcher;
import app.dispatch.ActionDispatcher;
import app.percent.MultiCallback;

import java.util.ArrayList;

public final class ItemClickListener2 implements View.OnClickListener {
    /**
     * Selects the case in onClick, from 0 to 10, with any other value handled as the app list. It
     * also decides how owner and data are cast.
     */
    public final int type;

    /**
     * Adapter the row belongs to. Its host, callback, items and selection fields are read and
     * written by the cases.
     */
    public final RecyclerView.Adapter owner;

    public final int position;

    /**
     * A view holder for cases 1 to 3 and a bean for the other cases.
     */
    public final Object data;

    public ItemClickListener2(RecyclerView.Adapter owner, int position, Object data, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Cases 0, 5 and 7 only forward the position and data to the adapter's host, cast to
            // the dispatcher type that case expects. With no host the tap is ignored.
            case 0:
                MultiTypeAdapter2 layoutAdapter = (MultiTypeAdapter2) this.owner;
                ActionDispatcher layoutDispatcher = (ActionDispatcher) layoutAdapter.host;
                if (layoutDispatcher != null) {
                    LayoutBean layout = (LayoutBean) this.data;
                    layoutDispatcher.onItemSelected(this.position, layout);
                }
                return;
            // Cases 1 to 3 share one rule and differ only in the holder class data is cast to.
            // Tapping a device that is already selected puts its stored state back on the radio
            // button. Tapping any other device reports it to the adapter's callback with action 0.
            // The selected flag itself is not changed here.
            case 1:
                DeviceListAdapter adapter2 = (DeviceListAdapter) this.owner;
                ArrayList devices = adapter2.devices;
                int pos = this.position;
                boolean selected = ((DeviceInfo) devices.get(pos)).isSelected();
                ArrayList devices2 = adapter2.devices;
                if (selected) {
                    ((SelectableViewHolder) this.data).radioButton.setChecked(((DeviceInfo) devices2.get(pos)).isSelected());
                } else {
                    MultiCallback callback = adapter2.callback;
                    if (callback != null) {
                        callback.selectDevice(0, pos, (DeviceInfo) devices2.get(pos));
                    }
                }
                return;
            case 2:
                DeviceListAdapter adapter3 = (DeviceListAdapter) this.owner;
                ArrayList devices3 = adapter3.devices;
                int pos3 = this.position;
                boolean selected3 = ((DeviceInfo) devices3.get(pos3)).isSelected();
                ArrayList devices4 = adapter3.devices;
                if (selected3) {
                    ((RadioViewHolder) this.data).radioButton.setChecked(((DeviceInfo) devices4.get(pos3)).isSelected());
                } else {
                    MultiCallback callback3 = adapter3.callback;
                    if (callback3 != null) {
                        callback3.selectDevice(0, pos3, (DeviceInfo) devices4.get(pos3));
                    }
                }
                return;
            case 3:
                DeviceListAdapter adapter5 = (DeviceListAdapter) this.owner;
                ArrayList devices5 = adapter5.devices;
                int pos5 = this.position;
                boolean selected5 = ((DeviceInfo) devices5.get(pos5)).isSelected();
                ArrayList devices6 = adapter5.devices;
                if (selected5) {
                    ((SpinnerViewHolder) this.data).radioButton.setChecked(((DeviceInfo) devices6.get(pos5)).isSelected());
                } else {
                    MultiCallback callback5 = adapter5.callback;
                    if (callback5 != null) {
                        callback5.selectDevice(0, pos5, (DeviceInfo) devices6.get(pos5));
                    }
                }
                return;
            // Flips the file's selected flag in place, redraws only that row, then gives the
            // position and file to the host if one is set. A second tap returns the file to its
            // first state.
            case 4:
                BaseBean regularFileBean = (RegularFileBean) this.data;
                regularFileBean.setSelected(!regularFileBean.isSelected());
                MallRecyclerAdapter fileAdapter = (MallRecyclerAdapter) this.owner;
                int filePosition = this.position;
                fileAdapter.notifyItemChanged(filePosition);
                DispatchListener listener = (DispatchListener) fileAdapter.host;
                if (listener != null) {
                    listener.onActionResult(filePosition, regularFileBean);
                    return;
                }
                return;
            case 5:
                MultiTypeAdapter2 orderAdapter = (MultiTypeAdapter2) this.owner;
                CallbackDispatcher dispatcher = (CallbackDispatcher) orderAdapter.host;
                if (dispatcher != null) {
                    OrderTypeBean orderType = (OrderTypeBean) this.data;
                    dispatcher.onItemSelected(this.position, orderType);
                }
                return;
            // Single selection over file types. Every selected type is cleared and redrawn, then
            // the tapped one is set. If type 1 was selected and 4 is tapped, rows 1 and 4 are
            // redrawn and the host gets 4. Tapping the selected type clears and sets it again, so
            // it stays selected and the host is still called.
            case 6:
                MultiTypeAdapter2 fileTypeAdapter = (MultiTypeAdapter2) this.owner;
                ArrayList fileTypes = (ArrayList) fileTypeAdapter.items;
                for (int i = 0; i < fileTypes.size(); i++) {
                    if (((FileTypeBean) fileTypes.get(i)).isSelect()) {
                        ((FileTypeBean) fileTypes.get(i)).setSelect(false);
                        fileTypeAdapter.notifyItemChanged(i);
                    }
                }
                int selectedPos = this.position;
                ((FileTypeBean) fileTypes.get(selectedPos)).setSelect(true);
                fileTypeAdapter.notifyItemChanged(selectedPos);
                FileFragmentCallback fileCallback = (FileFragmentCallback) fileTypeAdapter.host;
                if (fileCallback != null) {
                    fileCallback.onActionResult(selectedPos, (FileTypeBean) this.data);
                }
                return;
            case 7:
                MultiTypeAdapter2 guestAdapter = (MultiTypeAdapter2) this.owner;
                ActionDispatcher guestDispatcher = (ActionDispatcher) guestAdapter.host;
                if (guestDispatcher != null) {
                    NewguestListBean guest = (NewguestListBean) this.data;
                    guestDispatcher.onItemSelected(this.position, guest);
                }
                return;
            // A tab that is already selected is ignored. Otherwise all tabs are cleared, this one
            // is set, the whole list is redrawn, and the listener kept in payload gets the
            // position.
            case 8:
                BaseBean tab = (MallTabBean) this.data;
                if (!tab.isSelected()) {
                    DeviceCloneTabAdapter tabAdapter = (DeviceCloneTabAdapter) this.owner;
                    for (MallTabBean bean : (ArrayList<MallTabBean>) tabAdapter.items) {
                        bean.setSelected(false);
                    }
                    tab.setSelected(true);
                    tabAdapter.notifyDataSetChanged();
                    MallTabSelectListener tabListener = (MallTabSelectListener) tabAdapter.payload;
                    if (tabListener != null) {
                        tabListener.onMallTabSelected(this.position);
                    }
                }
                return;
            // Acts only when the tapped option is not checked "1". It is then marked "1", and its
            // row is redrawn with a payload so the adapter may rebind only the selection state.
            case 9:
                RechargeInfo rechargeInfo = (RechargeInfo) this.data;
                if (!"1".equals(rechargeInfo.getChecked())) {
                    rechargeInfo.setChecked("1");
                    ProductListAdapter productListAdapter = (ProductListAdapter) this.owner;
                    int rechargePosition = this.position;
                    productListAdapter.notifyItemChanged(rechargePosition, "refresh_select_status");
                    RechargeFragment rechargeFragment = productListAdapter.rechargeFragment;
                    if (rechargeFragment != null) {
                        // selectedIndex is -1 when nothing is chosen. From -1, tapping 2 sets
                        // index 2 and pays item 2. From 1, tapping 3 unchecks 1, checks 3, redraws
                        // everything and pays item 3. Tapping the stored index unchecks it, pays
                        // that item and resets the index to -1.
                        int currentIndex = rechargeFragment.selectedIndex;
                        ArrayList rechargeList = rechargeFragment.rechargeInfoList;
                        RechargeInfo selectedInfo;
                        if (currentIndex == -1) {
                            rechargeFragment.selectedIndex = rechargePosition;
                            ((RechargeInfo) rechargeList.get(rechargePosition)).setChecked("1");
                            selectedInfo = (RechargeInfo) rechargeList.get(rechargeFragment.selectedIndex);
                            rechargeFragment.adapter.notifyItemChanged(rechargeFragment.selectedIndex);
                        } else if (currentIndex == rechargePosition) {
                            ((RechargeInfo) rechargeList.get(currentIndex)).setChecked("0");
                            selectedInfo = (RechargeInfo) rechargeList.get(rechargeFragment.selectedIndex);
                            rechargeFragment.adapter.notifyItemChanged(rechargeFragment.selectedIndex);
                            rechargeFragment.selectedIndex = -1;
                        } else {
                            ((RechargeInfo) rechargeList.get(currentIndex)).setChecked("0");
                            rechargeFragment.selectedIndex = rechargePosition;
                            ((RechargeInfo) rechargeList.get(rechargePosition)).setChecked("1");
                            selectedInfo = (RechargeInfo) rechargeList.get(rechargeFragment.selectedIndex);
                            rechargeFragment.adapter.notifyDataSetChanged();
                        }
                        rechargeFragment.startPay(selectedInfo);
                    }
                    // The detail fragment, if set, gets the product read from the adapter's own
                    // items list at this position.
                    ProductDetailFragment detailFragment = productListAdapter.detailFragment;
                    if (detailFragment != null) {
                        detailFragment.onProductSelected(rechargePosition, (RechargeInfo) productListAdapter.items.get(rechargePosition));
                    }
                }
                return;
            case 10:
                MallRecyclerAdapter moduleAdapter = (MallRecyclerAdapter) this.owner;
                // Single selection. All modules are cleared, the tapped one is set, and
                // selectionMode records its position. The listener is kept in extraData.
                for (DeviceModuleBean bean : (ArrayList<DeviceModuleBean>) moduleAdapter.items) {
                    bean.setSelected(false);
                }
                BaseBean deviceModuleBean = (DeviceModuleBean) this.data;
                deviceModuleBean.setSelected(true);
                int modulePosition = moduleAdapter.selectionMode = this.position;
                // A full redraw is used because the module that was selected before may be on any
                // row.
                moduleAdapter.notifyDataSetChanged();
                DeviceModuleSelectListener deviceModuleSelectListener = (DeviceModuleSelectListener) moduleAdapter.extraData;
                if (deviceModuleSelectListener != null) {
                    deviceModuleSelectListener.onProductSelected(modulePosition, deviceModuleBean);
                }
                return;
            default:
                // Single selection with deselect, with selectedPosition holding the chosen app or
                // -1. From 2, tapping 5 clears and redraws app 2, stores 5, selects app 5 and sets
                // it as the activity's selectedApp. Tapping 5 again stores -1, unselects it and
                // sets selectedApp to null.
                AppInfo appInfo = (AppInfo) this.data;
                boolean isSelect = appInfo.isSelect();
                int appPosition = this.position;
                AppListAdapter appListAdapter = (AppListAdapter) this.owner;
                if (isSelect) {
                    appListAdapter.selectedPosition = -1;
                } else {
                    if (appListAdapter.selectedPosition >= 0) {
                        ((AppInfo) appListAdapter.apps.get(appListAdapter.selectedPosition)).setSelect(false);
                        appListAdapter.notifyItemChanged(appListAdapter.selectedPosition);
                    }
                    appListAdapter.selectedPosition = appPosition;
                }
                appInfo.setSelect(!appInfo.isSelect());
                appListAdapter.notifyItemChanged(appPosition);
                UploadInstalledAppActivity uploadInstalledAppActivity = appListAdapter.activity;
                if (uploadInstalledAppActivity != null) {
                    uploadInstalledAppActivity.selectedApp = !appInfo.isSelect() ? null : appInfo;
                    return;
                }
                return;
        }
    }

    /**
     * Same fields as the first constructor, with data and position in the other order in the
     * parameter list.
     */
    public ItemClickListener2(RecyclerView.Adapter owner, Object data, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }
}
