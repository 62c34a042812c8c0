package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Device history row: a radio, the device name and two id lines. The fields stay null until the
 * creating adapter assigns them.
 */
public final class RadioItemViewHolder2 extends RecyclerView.ViewHolder {
    public RadioButton radioButton;
    public TextView titleView;
    public TextView subtitleView;
    public TextView statusView;

    public RadioItemViewHolder2(View itemView) {
        super(itemView);
    }
}
