/*
 * Row holder with no fields of its own; it only wraps the given view.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
