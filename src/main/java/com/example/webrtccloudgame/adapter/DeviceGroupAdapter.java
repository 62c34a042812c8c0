/*
 * Lists device groups, one NewguestListBean per row, showing its name, member count, a selection
 * tick and a divider. The tick shows when the bean is flagged as selected or when its group id
 * matches selectedGroup's. When selectionMode is on, rows switch to white 13sp text, and
 * selectedPosition, if set, overrides the tick. Row clicks are handed to a GuestItemClickListener
 * built with this adapter and the row's holder.
 */
package com.example.webrtccloudgame.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import java.util.ArrayList;

import listener.AuthView;
import app.ui.support.ViewHelper;

public final class DeviceGroupAdapter extends RecyclerView.Adapter {
    public final ArrayList groups;
    /**
     * Compared by group id against each row; null means no id can match, so the tick depends only
     * on the bean's own flag.
     */
    public NewguestListBean selectedGroup;
    public AuthView selectListener;
    public boolean selectionMode;
    /**
     * Row index read only in selection mode; -1 means unset, which leaves the tick as the bean
     * flag and selectedGroup decided it.
     */
    public int selectedPosition = -1;

    public DeviceGroupAdapter(ArrayList groups) {
        this.groups = groups;
        this.selectionMode = false;
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceGroupViewHolder deviceGroupViewHolder = (DeviceGroupViewHolder) holder;
        NewguestListBean newguestListBean = (NewguestListBean) this.groups.get(position);
        if (!newguestListBean.isSelect()) {
            NewguestListBean newguestListBean2 = this.selectedGroup;
            // The tick stays hidden when selectedGroup or its id is null, so such a row can only
            // show the tick through its own flag.
            if (newguestListBean2 == null || newguestListBean2.getGroupid() == null || !this.selectedGroup.getGroupid().equals(newguestListBean.getGroupid())) {
                deviceGroupViewHolder.selectedIcon.setVisibility(8);
            } else {
                deviceGroupViewHolder.selectedIcon.setVisibility(0);
            }
        } else {
            deviceGroupViewHolder.selectedIcon.setVisibility(0);
        }
        // Only the exact string "1" marks the default group, which shows a localized name instead
        // of its own group name.
        if ("1".equals(newguestListBean.getIsdefault())) {
            deviceGroupViewHolder.typeName.setText(deviceGroupViewHolder.typeName.getResources().getString(R.string.default_group));
        } else {
            deviceGroupViewHolder.typeName.setText(newguestListBean.getGroupname());
        }
        // Member count in parentheses, 0 when the list is null: a group of 3 devices shows "(3)".
        deviceGroupViewHolder.typeNum.setText("(" + (newguestListBean.getList() != null ? newguestListBean.getList().size() : 0) + ")");
        deviceGroupViewHolder.itemView.setOnClickListener(new GuestItemClickListener(this, deviceGroupViewHolder, 2));
        // The last row's divider is INVISIBLE (4) rather than GONE, so the row keeps its height.
        if (position == this.groups.size() - 1) {
            deviceGroupViewHolder.divider.setVisibility(4);
        } else {
            deviceGroupViewHolder.divider.setVisibility(0);
        }
        if (this.selectionMode) {
            Drawable drawable = deviceGroupViewHolder.divider.getContext().getDrawable(R.drawable.ic_selected_white);
            ImageView imageView = deviceGroupViewHolder.selectedIcon;
            imageView.setImageDrawable(drawable);
            deviceGroupViewHolder.typeNum.setTextSize(13.0f);
            MaterialTextView materialTextView = deviceGroupViewHolder.typeName;
            materialTextView.setTextSize(13.0f);
            // -1 is opaque white as an ARGB int.
            materialTextView.setTextColor(-1);
            View view = deviceGroupViewHolder.divider;
            view.setBackgroundColor(view.getContext().getColor(R.color.common_split_line_color_deep));
            int selected = this.selectedPosition;
            // With selectedPosition 2, row 2 shows the tick and every other row hides it; with -1
            // the visibility set earlier in this method stands.
            if (selected == position) {
                imageView.setVisibility(0);
            } else if (selected != -1) {
                imageView.setVisibility(8);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateView = ViewHelper.inflateView(viewGroup, R.layout.item_device_group_type, viewGroup, false);
        DeviceGroupViewHolder deviceGroupViewHolder = new DeviceGroupViewHolder(inflateView);
        deviceGroupViewHolder.typeName = inflateView.findViewById(R.id.device_type_name);
        deviceGroupViewHolder.typeNum = inflateView.findViewById(R.id.device_type_num);
        deviceGroupViewHolder.selectedIcon = (ImageView) inflateView.findViewById(R.id.iv_selected);
        deviceGroupViewHolder.divider = inflateView.findViewById(R.id.sp_view);
        return deviceGroupViewHolder;
    }
}
