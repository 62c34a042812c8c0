/*
 * Holds a device row that pairs a radio button with a spinner inside a container;
 * SpinnerSelectionListener reads the radio button from it.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public RadioButton radioButton;
    public Spinner spinner;

    public SpinnerViewHolder(View itemView) {
        super(itemView);
    }
}
