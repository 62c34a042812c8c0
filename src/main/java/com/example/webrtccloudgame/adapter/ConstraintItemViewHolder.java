/*
 * Holds the views of one row of the installed-app list. The constructor only passes the item view
 * up, so each field stays null until AppListAdapter.onCreateViewHolder assigns it after inflation.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public ConstraintLayout container;
    public View selectView;


    public ConstraintItemViewHolder(View itemView) {
        super(itemView);
    }
}
