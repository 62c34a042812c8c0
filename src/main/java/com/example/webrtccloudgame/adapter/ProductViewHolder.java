package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves nameText and valueText null; assign them before binding.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView valueText;

    public ProductViewHolder(View view) {
        super(view);
    }
}
