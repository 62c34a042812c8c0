/*
 * Shows a list of DataTree groups as collapsible rows, each with a header reading the group's tag
 * and sub-item count, a nested MallRecyclerAdapter list of its sub-items, and a select-all
 * control. Binding draws a selected group expanded and an unselected one collapsed. It also
 * attaches two TreeItemClickListener instances: type 0 on the selector area to select or clear all
 * sub-items, and type 1 on the row to expand or choose the group. Those listeners change the
 * selection flags in items and read multiSelect and activity, which code outside this class
 * assigns through the public fields.
 */
package com.example.webrtccloudgame.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity2;
import androidx.core.content.ContextCompat;
import app.web.WebUrlHelper;
import app.text.StringUtils;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.ListKeyBean;

import java.util.ArrayList;
import java.util.List;

public final class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds DataTree groups, cast at each use; TreeItemClickListener changes their selection flags
     * directly through this list.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final BaseActivity2 context;
    /**
     * When true, row clicks only show or hide a group's list without changing which group is
     * selected, and groups whose sub-items are all selected keep their check lit.
     */
    public boolean multiSelect = false;
    /**
     * When set, it is told to refreshSelection after the click listeners change selections; null
     * skips that call.
     */
    public SubAccountAuthActivity activity;

    public GroupAdapter(ArrayList items, BaseActivity2 context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payloads are ignored, so any partial update becomes a full rebind.
        onBindViewHolder(holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, which matches getItemViewType returning 0 for all positions.
        View root = this.inflater.inflate(R.layout.item_mall_batch_renew, parent, false);
        GroupViewHolder holder = new GroupViewHolder(root);

        holder.divider = root.findViewById(R.id.sp_line);
        holder.arrowIcon = root.findViewById(R.id.xy_show_sub);
        holder.groupName = root.findViewById(R.id.xy_group_name);
        holder.deviceList = root.findViewById(R.id.xy_device_list);
        holder.selectText = root.findViewById(R.id.device_select_cb);
        holder.selectorArea = root.findViewById(R.id.ll_selector);

        LinearLayout moveLayout = root.findViewById(R.id.ll_move);
        holder.checkIcon = root.findViewById(R.id.iv_cb);

        LinearLayout moveFunctionLayout = root.findViewById(R.id.ll_move_function);
        ImageView moveIcon = root.findViewById(R.id.iv_move);
        TextView moveText = root.findViewById(R.id.tv_move);

        return holder;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (!(holder instanceof GroupViewHolder)) return;
        final GroupViewHolder viewHolder = (GroupViewHolder) holder;

        // The header is the group's tag, two spaces, then subCount in parentheses; size also
        // decides further down whether the row is enabled.
        int size = ((DataTree) this.items.get(position)).getSubItems().size();
        String subCount = StringUtils.concat(size,  "");
        String groupText = ((ListKeyBean) ((DataTree) this.items.get(position)).getGroup())
                .getTag() + "  (" + subCount + ")";

        viewHolder.groupName.setText(groupText);
        int defaultColor = ContextCompat.getColor(this.context, R.color.font_black);
        viewHolder.groupName.setTextColor(defaultColor);

        final ImageView arrowIcon = viewHolder.arrowIcon;
        // The arrow is first set to the collapsed -90° angle; the selection check below then
        // animates it again, to 0° for a selected group.
        arrowIcon.animate().rotation(-90f).setDuration(200).start();
        arrowIcon.setVisibility(View.VISIBLE);

        // A lone group is forced selected. The click handler ignores row clicks in that case, so
        // it cannot be unselected; it is selected before the row is drawn, so it shows expanded.
        if (this.items.size() <= 1) {
            ((DataTree) this.items.get(0)).setSelected(true);
        }

        if (((DataTree) this.items.get(position)).isSelected()) {
            viewHolder.deviceList.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            arrowIcon.animate().rotation(0f).setDuration(200).start();
        } else {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.deviceList.setVisibility(View.GONE);
            arrowIcon.animate().rotation(-90f).setDuration(200).start();
        }

        // A fresh layout manager and child adapter are built on each bind from the group's current
        // getSubItems().
        viewHolder.deviceList.setLayoutManager(new NonScrollingLinearLayoutManager(1, 1));

        final MallRecyclerAdapter childAdapter = new MallRecyclerAdapter(this.context, ((DataTree) this.items.get(position)).getSubItems());

        // The callback object carries this adapter, the row position and its holder for the child
        // adapter's use.
        childAdapter.extraData = new TreeGuestCallback(
                this, position, viewHolder
        );

        viewHolder.deviceList.setAdapter(childAdapter);

        // The select text is lit only when WebUrlHelper.isAllSelected reports every sub-item
        // selected; checkIcon copies this state further down.
        boolean allSelected = WebUrlHelper.isAllSelected(((DataTree) this.items.get(position)).getSubItems());

        viewHolder.selectText.setActivated(allSelected);
        // Type 0 on the selector area selects or clears all sub-items; type 1 on the whole row
        // expands or chooses the group.
        viewHolder.selectorArea.setOnClickListener(new TreeItemClickListener(
                this, viewHolder, position, childAdapter, 0 ));

        viewHolder.itemView.setOnClickListener(new TreeItemClickListener(
                this, viewHolder, position, childAdapter, 1 ));

        // A group with no sub-items gets a disabled row and select text.
        if (size > 0) {
            viewHolder.itemView.setEnabled(true);
            viewHolder.selectText.setEnabled(true);
        } else {
            viewHolder.itemView.setEnabled(false);
            viewHolder.selectText.setEnabled(false);
        }

        viewHolder.checkIcon.setActivated(viewHolder.selectText.isActivated());

        // In multi-select mode a fully selected group returns early, which skips the arrow
        // visibility step below, so its arrow stays visible even when it is the only group.
        if (this.multiSelect) {
            boolean allGroupSelected = WebUrlHelper.isAllSelected(((DataTree) this.items.get(position)).getSubItems());
            if (allGroupSelected) {
                viewHolder.selectText.setActivated(true);
                viewHolder.checkIcon.setActivated(viewHolder.selectText.isActivated());
                return;
            }
        }
        // With a single group the arrow is hidden, since that group is forced selected and cannot
        // be collapsed.
        if (this.items.size() <= 1) {
            arrowIcon.setVisibility(View.GONE);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
        }
    }
}
