/*
 * Holds one label TextView for a list row; the field stays null until the creating adapter assigns
 * it.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder2 extends RecyclerView.ViewHolder {
    public TextView label;

    public LabelViewHolder2(@NonNull View itemView) {
        super(itemView);
    }
}
