/*
 * Holds references to a selectable row's parent layout, check box, icon and three text views; the
 * constructor only passes the row to the base class, so every field stays null until a caller
 * assigns it.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectableViewHolder2 extends RecyclerView.ViewHolder {

    public ConstraintLayout itemParent;

    public CheckBox checkBox;

    public ImageView iconView;

    public TextView titleText;

    public TextView nameText;

    public TextView detailText;

    public SelectableViewHolder2(@NonNull View itemView) {
        super(itemView);
    }
}
