package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sub-account row: a name and a selection mark. Both fields are assigned by the creating adapter.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View lineView;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
