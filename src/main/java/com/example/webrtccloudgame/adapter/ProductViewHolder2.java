/*
 * Holds the views of one product row. The icon's activated state is what the click code reads as
 * selected. All fields stay null until assigned.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;

public final class ProductViewHolder2 extends RecyclerView.ViewHolder {

    public TextView badge;

    public TextView detail;

    public SVGImageView icon;

    public ImageView arrow;

    public TextView title;

    public View divider;

    public ProductViewHolder2(View view) {
        super(view);
    }
}
