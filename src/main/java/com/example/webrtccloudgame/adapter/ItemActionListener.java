/*
 * Handles a click on a list row for three kinds of adapter, chosen by type. Type 0 selects a
 * DeviceInfo in a MultiTypeAdapter and reports it to the adapter's host. Type 1 toggles a guest in
 * a CloudDeviceAdapter and tells its HomeFragment. Any other type toggles a product in a
 * MallRecyclerAdapter and refuses when a selection limit would be passed. The adapter, data and
 * holder are stored as general types and cast inside each branch, so a listener whose type does
 * not match its objects fails with a ClassCastException on click.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.TelriBexUtils;
import app.dialog.DeviceSelectListener;
import app.web.WebUrlHelper;
import app.codec.PacketCodec;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ItemActionListener implements View.OnClickListener {
    /**
     * 0, 1 or any other value. It picks the branch and also how adapter, data and holder are cast.
     */
    public final int type;

    public final RecyclerView.Adapter adapter;

    /**
     * For type 0 this is the RadioTextViewHolder whose button is reset, for type 1 the
     * GuestListBean, and for the default branch the ProductViewHolder2.
     */
    public final Object data;

    public final RecyclerView.ViewHolder holder;

    public final int position;

    public ItemActionListener(RecyclerView.Adapter adapter, Object data, RecyclerView.ViewHolder holder, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.adapter;
                LinkedList linkedList = (LinkedList) adapter.dataItems;
                int pos = this.position;
                // Tapping a device that is already selected does not unselect it. The radio button
                // is only set back to the stored state and nothing is reported.
                if (((DeviceInfo) linkedList.get(pos)).isSelected()) {
                    RadioTextViewHolder radioTextViewHolder = (RadioTextViewHolder) this.data;
                    radioTextViewHolder.radioButton.setChecked(((DeviceInfo) linkedList.get(pos)).isSelected());
                } else {
                    // A new choice is stored as the adapter's source. The soft keyboard is hidden
                    // through the row's window token, and then the host, if set, receives action 0
                    // with the position and the item.
                    adapter.source = (DeviceInfo) linkedList.get(pos);
                    RecyclerView.ViewHolder itemHolder = this.holder;
                    ((InputMethodManager) itemHolder.itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(itemHolder.itemView.getWindowToken(), 0);
                    DeviceSelectListener deviceSelectListener = (DeviceSelectListener) adapter.host;
                    if (deviceSelectListener != null) {
                        deviceSelectListener.onItemSelected(0, pos, (DeviceInfo) linkedList.get(pos));
                    }
                }
                return;
            case 1:
                CloudDeviceAdapter cloudDeviceAdapter = (CloudDeviceAdapter) this.adapter;
                GuestListBean guestListBean = (GuestListBean) this.data;
                // Only a guest with status 0 can be toggled. Any other status forces the flag to
                // false, so repeated taps on such a row keep it cleared.
                if (guestListBean.getStatus() != 0) {
                    guestListBean.setSelected(false);
                } else {
                    guestListBean.setSelected(!guestListBean.isSelected());
                }
                ((DeviceViewHolder) this.holder).selectCheckBox.setChecked(guestListBean.isSelected());
                HomeFragment homeFragment = cloudDeviceAdapter.fragment;
                if (homeFragment != null) {
                    List list = cloudDeviceAdapter.guests;
                    int guestPos = this.position;
                    // Reports action 8 with the item read from the adapter's guests list at this
                    // position, not with data.
                    homeFragment.onItemClick(8, guestPos, (GuestListBean) list.get(guestPos));
                }
                return;
            default:
                MallRecyclerAdapter mallRecyclerAdapter = (MallRecyclerAdapter) this.adapter;
                ProductViewHolder2 productViewHolder2 = (ProductViewHolder2) this.data;
                // An activated icon marks the row as already selected. Only selecting is checked
                // against the limit; unselecting always goes ahead.
                boolean isActivated = productViewHolder2.icon.isActivated();
                if (!isActivated) {
                    int limit = mallRecyclerAdapter.selectionMode;
                    // Selecting is refused when selectionMode is above 0 and the selected count plus one
                    // exceeds it. Example: 3 with 3 selected gives 4 > 3, so a toast is shown
                    // and nothing changes.
                    if (limit > 0 && WebUrlHelper.countSelected(mallRecyclerAdapter.items) + 1 > limit) {
                        RecyclerView.ViewHolder limitHolder = this.holder;
                        // The limit is put into the string resource with String.format before the
                        // toast is shown.
                        String format = String.format(PacketCodec.getString(limitHolder.itemView.getContext(), R.string.mall_upgrade_device_limit), Integer.valueOf(limit));
                        TelriBexUtils.makeToast(limitHolder.itemView.getContext(), format, 0).show();
                        return;
                    }
                }
                // The icon and the item's selected flag are flipped together so view and model
                // agree. Then the callback kept in extraData, if any, receives the updated item.
                productViewHolder2.icon.setActivated(!isActivated);
                ArrayList items = mallRecyclerAdapter.items;
                ((GuestListBean) items.get(this.position)).setSelected(!isActivated);
                GuestListCallback guestListCallback = (GuestListCallback) mallRecyclerAdapter.extraData;
                if (guestListCallback != null) {
                    guestListCallback.onGuestSelected((GuestListBean) mallRecyclerAdapter.items.get(this.position));
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut for type 0, with the radio holder passed as data.
     */
    public ItemActionListener(MultiTypeAdapter multiTypeAdapter, int position, RadioTextViewHolder radioTextViewHolder, RecyclerView.ViewHolder holder) {
        this.type = 0;
        this.adapter = multiTypeAdapter;
        this.position = position;
        this.data = radioTextViewHolder;
        this.holder = holder;
    }
}
