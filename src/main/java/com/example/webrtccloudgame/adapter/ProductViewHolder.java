package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.u1;

/**
 * The constructor leaves nameText and valueText null; assign them before binding.
 */
public final class ProductViewHolder extends u1 {
    public TextView nameText;
    public TextView valueText;

    public ProductViewHolder(View view) {
        super(view);
    }
}
