/*
 * RecyclerView row holder whose constructor stores only the row view; its image, two text views
 * and DrawableTextView stay null until the creator assigns them.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public TextView titleText;

    public TextView subtitleText;

    public DrawableTextView drawableText;

    public FeatureViewHolder(View itemView) {
        super(itemView);
    }
}
