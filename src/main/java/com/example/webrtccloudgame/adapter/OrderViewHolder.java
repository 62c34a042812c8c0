/*
 * Holds the views of one order row, assigned by the creating adapter. ActionClickListener2's
 * payment branch reads avatarView to reach a Context for the clipboard and reads itemView for the
 * toast.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class OrderViewHolder extends RecyclerView.ViewHolder {


    public TextView dateView;
    public TextView priceView;
    public ImageView avatarView;
    public TextView statusView;
    public TextView amountView;
    public TextView titleView;

    public OrderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
