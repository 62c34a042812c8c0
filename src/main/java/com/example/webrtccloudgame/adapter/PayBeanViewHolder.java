/*
 * Holds the icon, name, count and price views for one payment line; PaymentPriceAdapter assigns
 * them right after inflating item_pay_bean.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PayBeanViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView number;
    public TextView price;

    public PayBeanViewHolder(View itemView) {
        super(itemView);
    }
}
