/*
 * Holds a title, a detail text and a divider for a two-line list row; the creating adapter assigns
 * these views.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView detailText;
    public View divider;

    public TextViewHolder2(View itemView) {
        super(itemView);
    }
}
