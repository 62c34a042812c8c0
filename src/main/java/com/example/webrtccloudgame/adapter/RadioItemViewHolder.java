/*
 * Holds one row's container, radio button and label. The constructor only passes the view up, so
 * the fields stay null until a caller sets them.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RadioItemViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout container;

    public RadioButton radioButton;

    public TextView label;

    public RadioItemViewHolder(View view) {
        super(view);
    }
}
