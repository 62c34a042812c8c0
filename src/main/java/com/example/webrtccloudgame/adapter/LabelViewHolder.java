/*
 * Holds a single text label for a list row; the field is assigned by the adapter that creates it.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public TextView labelText;

    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}
