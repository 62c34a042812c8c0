/*
 * RecyclerView row holder that stores only its view; the radio button and ConstraintLayout stay
 * null until the creator assigns them.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RadioViewHolder extends RecyclerView.ViewHolder {
    public RadioButton radioButton;

    public ConstraintLayout layout;

    public RadioViewHolder(View itemView) {
        super(itemView);
    }
}
