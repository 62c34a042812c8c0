/*
 * Holds the name text and icon views found by tv_name and iv_icon in an inflated item view, so
 * binding code need not look them up again.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.R;

public final class ProductViewHolder4 extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;

    public ProductViewHolder4(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name);
        iconView = itemView.findViewById(R.id.iv_icon);
    }
}
