/*
 * Handles clicks on the group rows built by GroupAdapter. Type 0, on the selector area, selects or
 * clears all of a group's sub-items. Any other type, on the row itself, either only shows or hides
 * the group's list in multi-select mode, or changes which single group is selected. Both paths
 * change the DataTree flags in the adapter's items list, refresh the group's child adapter and
 * then tell the adapter's activity to refreshSelection if one is set.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;

import app.web.WebUrlHelper;
import com.zalverio.telribex.bean.BaseBean;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.bean.DataTree;

import java.util.ArrayList;

public final class TreeItemClickListener implements View.OnClickListener {

    /**
     * GroupAdapter passes 0 for the selector area and 1 for the row.
     */
    public final int type;
    public final GroupAdapter adapter;
    public final GroupViewHolder holder;
    /**
     * Fixed at bind time; it indexes the adapter's items when the click happens.
     */
    public final int position;
    public final MallRecyclerAdapter childAdapter;

    public TreeItemClickListener(GroupAdapter adapter, GroupViewHolder holder, int position, MallRecyclerAdapter childAdapter, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.childAdapter = childAdapter;
    }

    @Override
    public final void onClick(View view) {

        // 0: toggle selection of all sub items, otherwise expand or select the group
        switch (this.type) {
            case 0:

                GroupAdapter adapter1 = this.adapter;
                GroupViewHolder holder1 = this.holder;
                // The state before the flip decides the action: an unlit control selects all
                // sub-items, and a lit one clears them.
                boolean activated = holder1.selectText.isActivated();

                holder1.selectText.setActivated(!activated);
                ArrayList items1 = adapter1.items;
                int pos = this.position;

                if (!activated) {
                    holder1.checkIcon.setActivated(true);
                    WebUrlHelper.selectAll(((DataTree) items1.get(pos)).getSubItems());
                } else {
                    holder1.checkIcon.setActivated(false);
                    WebUrlHelper.clearSelection(((DataTree) items1.get(pos)).getSubItems());
                }

                boolean multiSelect1 = adapter1.multiSelect;

                MallRecyclerAdapter owner = this.childAdapter;

                // In multi-select mode, or when the group is already selected and expanded, only
                // the child list is redrawn. Otherwise the row click is simulated, which runs the
                // default branch to select and expand this group; that also deselects and clears
                // any other selected group.
                if (multiSelect1) {
                    owner.notifyDataSetChanged();
                } else if (((DataTree) items1.get(pos)).isSelected()) {
                    owner.notifyDataSetChanged();
                } else {
                    holder1.itemView.callOnClick();
                }

                SubAccountAuthActivity activity1 = adapter1.activity;
                if (activity1 != null) {
                    items1.get(pos);
                    activity1.refreshSelection();
                }
                return;

            default:

                GroupAdapter adapter = this.adapter;
                boolean multiSelect = adapter.multiSelect;

                GroupViewHolder holder2 = this.holder;

                // In multi-select mode a row click only shows or hides the sub-item list; no
                // selection flags change.
                if (multiSelect) {
                    View deviceList = holder2.deviceList;
                    int visibility = deviceList.getVisibility();

                    ImageView arrowIcon = holder2.arrowIcon;
                    View divider = holder2.divider;

                    if (visibility == View.GONE) {
                        deviceList.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        arrowIcon.animate().rotation(0f).setDuration(200).start();
                        return;
                    }

                    divider.setVisibility(View.GONE);
                    deviceList.setVisibility(View.GONE);
                    arrowIcon.animate().rotation(-90f).setDuration(200).start();

                } else {
                    ArrayList items = adapter.items;

                    // With one group a row click does nothing, since GroupAdapter keeps that group
                    // selected.
                    if (items.size() > 1) {
                        boolean selected = false;
                        pos = this.position;

                        if (((DataTree) items.get(pos)).isSelected()) {
                            selected = true;
                        }

                        // Before a new group is chosen, the first other selected group is cleared:
                        // for groups A selected, B and C, a click on C clears A's sub-items and
                        // flag and redraws row 0 collapsed, so at most one group stays selected.
                        if (!selected) {
                            int index = -1;

                            for (int i = 0; i < items.size(); i++) {
                                if (((BaseBean) items.get(i)).isSelected()) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index >= 0 && index != pos) {
                                WebUrlHelper.clearSelection(((DataTree) items.get(index)).getSubItems());
                                ((DataTree) items.get(index)).setSelected(false);
                                adapter.notifyItemChanged(index);
                            }
                        }

                        ((DataTree) items.get(pos)).setSelected(!selected);

                        if (((DataTree) items.get(pos)).isSelected()) {
                            holder2.deviceList.setVisibility(View.VISIBLE);
                            holder2.divider.setVisibility(View.VISIBLE);
                            holder2.arrowIcon.animate().rotation(0f).setDuration(200).start();
                        } else {
                            holder2.divider.setVisibility(View.GONE);
                            holder2.deviceList.setVisibility(View.GONE);
                            holder2.arrowIcon.animate().rotation(-90f).setDuration(200).start();
                            WebUrlHelper.clearSelection(((DataTree) items.get(pos)).getSubItems());
                            holder2.selectText.setActivated(false);
                            holder2.checkIcon.setActivated(false);
                        }

                        // The child list is redrawn after either change so its checks match the
                        // data.
                        this.childAdapter.notifyDataSetChanged();

                        SubAccountAuthActivity activity = adapter.activity;
                        if (activity != null) {
                            items.get(pos);
                            activity.refreshSelection();
                        }
                    }
                }
                return;
        }
    }
}
