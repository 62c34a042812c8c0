/*
 * Lists renewal payment lines, one CalPrice.PaymentBean per row, showing its count, name, price,
 * amount and duration. Both bind overrides end in bindDetails, which rewrites every field, so a
 * row never keeps stale text.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.CalPrice;

import java.util.LinkedList;
import java.util.List;

import app.ui.support.ViewHelper;

public final class RenewDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; LinkedList.get walks from the nearer end, so each bind costs time
     * proportional to that distance.
     */
    public final LinkedList payments;
    public RenewDetailsAdapter(LinkedList data) {
        this.payments = data;
    }

    public final void bindDetails(RenewDetailsViewHolder detailsViewHolder, int position) {
        CalPrice.PaymentBean paymentBean = (CalPrice.PaymentBean) this.payments.get(position);
        // The count is appended directly after the localized number label with no separator, so a
        // count of 2 shows the label immediately followed by "2".
        detailsViewHolder.number.setText(detailsViewHolder.number.getResources().getString(R.string.number1)+paymentBean.getCount());
        detailsViewHolder.name.setText(paymentBean.getName());
        detailsViewHolder.price.setText(paymentBean.getPrice());
        detailsViewHolder.amount.setText(paymentBean.getAmount());
        detailsViewHolder.duration.setText(paymentBean.getDuration());
    }

    @Override
    public final int getItemCount() {
        return this.payments.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDetails((RenewDetailsViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateView = ViewHelper.inflateView(viewGroup, R.layout.item_renew_details, viewGroup, false);
        RenewDetailsViewHolder renewDetailsViewHolder = new RenewDetailsViewHolder(inflateView);
        renewDetailsViewHolder.name = inflateView.findViewById(R.id.details_name);
        renewDetailsViewHolder.price = inflateView.findViewById(R.id.details_price);
        renewDetailsViewHolder.duration = inflateView.findViewById(R.id.details_duration);
        renewDetailsViewHolder.number = inflateView.findViewById(R.id.detail_number);
        renewDetailsViewHolder.amount = inflateView.findViewById(R.id.details_amount);
        return renewDetailsViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        RenewDetailsViewHolder detailsViewHolder = (RenewDetailsViewHolder) holder;
        onBindViewHolder(detailsViewHolder, position);
        if (list.isEmpty()) {
            bindDetails(detailsViewHolder, position);
        }
    }
}
