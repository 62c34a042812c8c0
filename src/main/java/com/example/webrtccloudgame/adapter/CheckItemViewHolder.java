/*
 * Holds one row's check box, container layout and label. The constructor only passes the view up,
 * so all three fields stay null until a caller assigns them.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckItemViewHolder extends RecyclerView.ViewHolder {

    public CheckBox checkBox;

    public ConstraintLayout container;

    public TextView label;

    public CheckItemViewHolder(View view) {
        super(view);
    }
}
