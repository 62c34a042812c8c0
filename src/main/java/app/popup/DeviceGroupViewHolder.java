/*
 * Holds the views of one device-group row and sets up a nested vertical list for that group's
 * devices. The constructor looks up each child view once by id. It gives the nested RecyclerView
 * its own MultiTypeAdapter, built from the DeviceSelectionView, so every holder owns a separate
 * inner adapter.
 */
package app.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.adapter.MultiTypeAdapter;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;

public final class DeviceGroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * Created per holder and bound to the nested device list below, never shared between rows.
     */
    public final MultiTypeAdapter adapter;
    public final ImageView subIcon;
    public final RecyclerView deviceList;
    public final View groupView;
    public final TextView groupName;
    public final TextView selectCheck;
    public final SVGImageView checkIcon;
    public final TextView sortTimeView;
    public final View selectorView;
    public final View dividerView;

    public DeviceGroupViewHolder(DeviceSelectionView deviceSelectionView, View itemView) {
        super(itemView);
        this.adapter = new MultiTypeAdapter(deviceSelectionView);
        this.groupView = itemView.findViewById(R.id.xy_group_cl);
        this.selectorView = itemView.findViewById(R.id.ll_selector);
        this.dividerView = itemView.findViewById(R.id.sp_line);
        this.groupName = (TextView) itemView.findViewById(R.id.xy_group_name);
        this.selectCheck = itemView.findViewById(R.id.device_select_cb);
        this.sortTimeView = itemView.findViewById(R.id.tv_sort_time);
        this.checkIcon = itemView.findViewById(R.id.iv_cb);
        this.subIcon = itemView.findViewById(R.id.xy_show_sub);
        this.deviceList = itemView.findViewById(R.id.xy_device_list);

        // Uses the selection view's context; a LinearLayoutManager built this way lays the inner
        // rows out vertically.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(deviceSelectionView.getContext());
        deviceList.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner list does not take part in scroll gestures apart
        // from the outer list.
        deviceList.setNestedScrollingEnabled(false);
        // Without an item animator, data changes in the inner list redraw without change
        // animations.
        deviceList.setItemAnimator(null);
        deviceList.setAdapter(adapter);
    }
}
