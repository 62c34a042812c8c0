/*
 * Holds the name text and icon image of a grid entry; SupportAppAdapter assigns both right after
 * inflating the row.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GameViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public ImageView iconImage;

    public GameViewHolder(View itemView) {
        super(itemView);
    }
}
