/*
 * Row holder with a single label field, which stays null until a caller assigns it.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public TextViewHolder(View view) {
        super(view);
    }
}
