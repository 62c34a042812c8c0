/*
 * Holds the views of one pay-type row; the adapter's pay mode assigns these public fields right
 * after inflating the row and then sets their enabled, activated and visibility state on each
 * bind.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PayTypeViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout itemParent;

    public ImageView payIcon;

    public TextView payNameText;

    public TextView maintainText;

    public View selectView;

    public PayTypeViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
