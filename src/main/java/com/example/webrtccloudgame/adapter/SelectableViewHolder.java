/*
 * Holds a selectable option row with title, detail and price texts, a radio button and its
 * container; the creating adapter fills these fields.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView detailText;
    public TextView priceText;
    public RadioButton radioButton;
    public ConstraintLayout container;

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }
}
