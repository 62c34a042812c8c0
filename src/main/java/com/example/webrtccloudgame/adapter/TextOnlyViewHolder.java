package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Login history row: the account name, a delete icon and the divider below. The fields are
 * assigned by the creating adapter.
 */
public final class TextOnlyViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public View container;

    public TextOnlyViewHolder(View itemView) {
        super(itemView);
    }
}
