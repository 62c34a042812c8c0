/*
 * Routes clicks from four kinds of list, picked by type, and casts the adapter and payload to
 * match. Type 0 shows a tips dialog for a guest whose status is not 0. Type 1 asks the client
 * activity to switch to a guest with status 0, or shows a toast otherwise. Type 2 keeps a single
 * selected group in a group list. Any other type toggles one guest's selection inside a group held
 * by a DeviceSelectionView and refreshes that view with the resulting message.
 */
package com.example.webrtccloudgame.adapter;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.telribex.TelriBexUtils;
import app.fenradex.GuestGroup;
import app.fenradex.GuestSelector;
import com.example.webrtccloudgame.dialog.TipsDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Holds the target adapter, one row's data and a type code that picks how onClick handles it.
 */
public final class GuestItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object payload;
    public final int type;

    public GuestItemClickListener(RecyclerView.Adapter adapter, Object payload, int type) {
        this.type = type;
        this.adapter = adapter;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                CloudDeviceAdapter adapter1 = (CloudDeviceAdapter) adapter;
                GuestListBean guest = (GuestListBean) payload;
                // Status 0 passes silently; any other status opens a dialog whose message includes
                // the status name from statusName.
                if (guest.getStatus() != 0) {
                    String message = v.getContext().getString(R.string.tips_phone_is_during, TelriBexUtils.statusName(v.getContext(), guest.getStatus()));
                    TipsDialog dialog = new TipsDialog(v.getContext());
                    dialog.setTitle(v.getContext().getString(R.string.common_tips));
                    dialog.setMessage(message);
                    dialog.show();
                    return;
                }
                break;
            case 1:
                DeviceChoiceAdapter adapter3 = (DeviceChoiceAdapter) adapter;
                GuestListBean bean = (GuestListBean) payload;
                // The click is ignored unless the adapter has a listener and showRunning is set.
                if (adapter3.listener != null && adapter3.showRunning) {
                    if (bean.getStatus() != 0) {
                        // Duration 0 is Toast.LENGTH_SHORT; the text comes from getTipMessage for
                        // the guest's status.
                        TelriBexUtils.makeToast(v.getContext(), TelriBexUtils.getTipMessage(v.getContext(), bean.getStatus()), 0).show();
                    } else {
                        adapter3.listener.activity.switchDevice(bean);
                    }
                }
                break;
            case 2:
                DeviceGroupAdapter adapter2 = (DeviceGroupAdapter) adapter;
                // The position is read at click time, so it follows moved rows. It is -1
                // (RecyclerView.NO_POSITION) while the holder has no position, and then the click
                // does nothing.
                int position2 = ((DeviceGroupViewHolder) payload).getAdapterPosition();
                if (position2 != -1) {
                    ArrayList<NewguestListBean> list = adapter2.groups;
                    if (list != null && position2 >= 0 && position2 < list.size()) {
                        NewguestListBean bean2 = list.get(position2);
                        // In selection mode only selectedPosition is recorded and the whole list
                        // redrawn; the groups' own isSelect flags are not touched.
                        if (adapter2.selectionMode) {
                            adapter2.selectedPosition = position2;
                            if (adapter2.selectListener != null) {
                                adapter2.selectListener.onGroupSelected(position2, bean2);
                            }
                            adapter2.notifyDataSetChanged();
                            return;
                        } else if (bean2.isSelect()) {
                            if (adapter2.selectListener != null) {
                                adapter2.selectListener.onGroupSelected(-1, bean2);
                            }
                        } else {
                            // Clears every selected flag, notifying each row it changes, then
                            // selects the clicked row, so at most one group stays selected. For
                            // example, with row 2 selected, a click on row 5 notifies row 2 and
                            // then row 5.
                            if (list != null && !list.isEmpty() && position2 >= 0 && position2 < list.size()) {
                                for (int i = 0; i < list.size(); i++) {
                                    NewguestListBean bean3 = list.get(i);
                                    if (bean3 != null && bean3.isSelect()) {
                                        bean3.setSelect(false);
                                        adapter2.notifyItemChanged(i);
                                    }
                                }
                                NewguestListBean bean4 = list.get(position2);
                                if (bean4 != null) {
                                    bean4.setSelect(true);
                                    adapter2.notifyItemChanged(position2);
                                }
                            }
                            if (adapter2.selectListener != null) {
                                adapter2.selectListener.onGroupSelected(position2, bean2);
                                return;
                            }
                        }
                    }
                }
                break;
            default:
                MultiTypeAdapter adapter4 = (MultiTypeAdapter) adapter;
                // For this type the adapter's host is a DeviceSelectionView and its dataItems
                // holds the group id string.
                DeviceSelectionView view3 = (DeviceSelectionView) adapter4.host;
                String groupId = (String) adapter4.dataItems;
                String guestUuid4 = ((GuestListBean) payload).getGuestuuid();
                String message2 = null;
                GuestSelector selector2 = view3.selectionModel;
                // If no group has this id, the message stays null.
                GuestGroup group5 = (GuestGroup) selector2.groups.get(groupId);
                if (group5 != null) {
                    Iterator iterator = group5.guests.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        GuestListBean guest5 = (GuestListBean) iterator.next();
                        // Guests without a uuid are skipped and only the first uuid match is used.
                        // The last argument is true when the guest is not yet selected, so each
                        // click toggles it.
                        if (GuestSelector.hasUuid(guest5) && guest5.getGuestuuid().equals(guestUuid4)) {
                            message2 = selector2.selectAndFormat(group5, Collections.singletonList(guest5), !selector2.selectedIds.contains(guestUuid4));
                            break;
                        }
                    }
                }
                // Runs even when no group or guest matched, in which case the view is refreshed
                // with a null message.
                view3.refreshWithMessage(message2);
                break;
        }
    }
}
