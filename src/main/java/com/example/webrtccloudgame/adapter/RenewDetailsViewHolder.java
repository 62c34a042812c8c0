/*
 * Holds the five text views of a renewal-detail row; RenewDetailsAdapter.onCreateViewHolder
 * assigns each by id after construction.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RenewDetailsViewHolder extends RecyclerView.ViewHolder {
    public TextView amount;
    public TextView duration;
    public TextView name;
    public TextView price;

    public TextView number;
    public RenewDetailsViewHolder(View view) {
        super(view);
    }
}
