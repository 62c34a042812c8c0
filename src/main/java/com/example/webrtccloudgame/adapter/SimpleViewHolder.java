/*
 * Plain holder whose two public views start null; callers assign them after inflating the row.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public View contentView;
    public TextView titleText;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
