/*
 * Holds a row's two Material text views, its ConstraintLayout container and an indicator view. The
 * constructor only passes the item view up, so the creating adapter must assign every field.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class MaterialItemViewHolder extends RecyclerView.ViewHolder {
    public MaterialTextView subtitleView;
    public MaterialTextView titleView;
    public ConstraintLayout container;
    public View indicatorView;

    public MaterialItemViewHolder(View itemView) {
        super(itemView);
    }


}
