/*
 * Shows a list of payment records in a RecyclerView. Each row gets its order number, subject with
 * an optional duration, count, paid time and amount, each passed through Html.fromHtml. Row
 * margins depend on position: the first row has no top gap and the last row gets extra bottom
 * space. The copy icon in each row gets an ActionClickListener2 built with kind 3.
 */
package com.example.webrtccloudgame.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.PaymentListBean;

import app.ui.support.ViewHelper;

import java.util.ArrayList;

public final class PaymentRecordAdapter extends RecyclerView.Adapter {
    /**
     * The adapter holds this list by reference, so the owner must call a notify method after
     * changing it.
     */
    public final ArrayList items;

    public PaymentRecordAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder's views are assigned here rather than in its constructor, so every holder
        // this adapter uses comes from this method.
        OrderViewHolder orderViewHolder = new OrderViewHolder(ViewHelper.inflateView(viewGroup, R.layout.item_payment_record, viewGroup, false));
        orderViewHolder.titleView = (TextView) orderViewHolder.itemView.findViewById(R.id.tv_code);
        orderViewHolder.dateView = (TextView) orderViewHolder.itemView.findViewById(R.id.tv_type);
        orderViewHolder.statusView = (TextView) orderViewHolder.itemView.findViewById(R.id.tv_paid_time);
        orderViewHolder.amountView = (TextView) orderViewHolder.itemView.findViewById(R.id.tv_number);
        orderViewHolder.priceView = (TextView) orderViewHolder.itemView.findViewById(R.id.tv_amount);
        orderViewHolder.avatarView = (ImageView) orderViewHolder.itemView.findViewById(R.id.iv_copy);
        orderViewHolder.priceView = (TextView) orderViewHolder.itemView.findViewById(R.id.tv_amount);
        return orderViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        // Each list element must be a PaymentListBean.PaymentBean, or the cast fails.
        PaymentListBean.PaymentBean paymentBean = (PaymentListBean.PaymentBean) this.items.get(i);
        orderViewHolder.titleView.setText(orderViewHolder.titleView.getContext().getString(R.string.bill_number) + " " + Html.fromHtml(paymentBean.getOrderno()));
        // The duration is added only when it is non-null and has no hyphen. Example: subject "VIP"
        // with duration "30" shows "VIP 30", while a duration of "-" shows just "VIP".
        if (paymentBean.getDuration() == null || paymentBean.getDuration().contains("-")) {
            orderViewHolder.dateView.setText(Html.fromHtml(paymentBean.getSubject()));
        } else {
            orderViewHolder.dateView.setText(Html.fromHtml(paymentBean.getSubject() + " " + paymentBean.getDuration()));
        }
        orderViewHolder.amountView.setText(Html.fromHtml(paymentBean.getCount()));
        orderViewHolder.statusView.setText(Html.fromHtml(paymentBean.getPaidtime()));
        orderViewHolder.priceView.setText(Html.fromHtml(paymentBean.getAmount()));
        // The listener is built again on each bind, so it always refers to the record now in this
        // row.
        ActionClickListener2 actionClickListener2 = new ActionClickListener2(this, paymentBean, orderViewHolder, 3);
        orderViewHolder.avatarView.setOnClickListener(actionClickListener2);
        try {
            // Margins are reset on both branches every bind, because recycled holders keep the
            // layout params of the row they last showed.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) orderViewHolder.itemView.getLayoutParams();
            if (i == this.items.size() - 1) {
                layoutParams.bottomMargin = orderViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.recharge_upgrade_padding_15);
            } else {
                layoutParams.bottomMargin = 0;
            }
            if (i == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = orderViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.settings_global_margin_top);
            }
            orderViewHolder.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
