/*
 * Shows redemption records, one LisenceRecordBean per row: the code, subject, duration, paid time
 * and the device it went to. The device label is looked up in GuestManager.guests, so a row's text
 * depends on that shared list as it stands at bind time. Per-row margins give the first row no top
 * gap and the last row an extra bottom gap.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LisenceRecordBean;

import java.util.ArrayList;
import java.util.Iterator;

import app.telribex.GuestManager;
import app.ui.support.ViewHelper;

public final class LisenceRecordAdapter extends RecyclerView.Adapter {
    public final ArrayList records;

    public LisenceRecordAdapter(ArrayList records) {
        this.records = records;
    }

    @Override
    public final int getItemCount() {
        return this.records.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LisenceRecordViewHolder lisenceRecordViewHolder = (LisenceRecordViewHolder) holder;
        LisenceRecordBean lisenceRecordBean = (LisenceRecordBean) this.records.get(position);
        // The code is prefixed by the localized label and one space.
        lisenceRecordViewHolder.lisence.setText(lisenceRecordViewHolder.itemView.getContext().getString(R.string.redeemcode) + " " + lisenceRecordBean.getLisence());
        lisenceRecordViewHolder.subject.setText(lisenceRecordBean.getSubject());
        lisenceRecordViewHolder.duration.setText(lisenceRecordBean.getDuration());
        lisenceRecordViewHolder.paidTime.setText(lisenceRecordBean.getPaid_time());
        lisenceRecordViewHolder.copyIcon.setOnClickListener(new ActionClickListener2(this, lisenceRecordBean, lisenceRecordViewHolder, 2));
        try {
            // The cast and margin writes sit in a try block. If the item's params are missing or
            // are not RecyclerView.LayoutParams, the exception is printed and the row keeps its
            // previous margins.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) lisenceRecordViewHolder.itemView.getLayoutParams();
            // Both margins are set on every bind because recycled views keep their old params;
            // only the last row gets the bottom padding, and only row 0 loses the top margin.
            if (position == this.records.size() - 1) {
                layoutParams.bottomMargin = lisenceRecordViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.recharge_upgrade_padding_15);
            } else {
                layoutParams.bottomMargin = 0;
            }
            if (position == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = lisenceRecordViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.settings_global_margin_top);
            }
            lisenceRecordViewHolder.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no guests loaded, the raw guest uuid is shown.
        if (GuestManager.guests.isEmpty()) {
            lisenceRecordViewHolder.device.setText(lisenceRecordBean.getGuestuuid());
            return;
        }
        // A linear scan in which the first guest whose uuid equals the record's wins, giving for
        // example "Phone(abc)"; in the worst case each bind walks the whole list.
        Iterator it = GuestManager.guests.iterator();
        while (it.hasNext()) {
            GuestListBean guestListBean = (GuestListBean) it.next();
            if (guestListBean.getGuestuuid().equals(lisenceRecordBean.getGuestuuid())) {
                lisenceRecordViewHolder.device.setText(guestListBean.getNametag() + "(" + lisenceRecordBean.getGuestuuid() + ")");
                return;
            }
        }
        // No guest matched, so the bare uuid is shown instead.
        lisenceRecordViewHolder.device.setText(lisenceRecordBean.getGuestuuid());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateView = ViewHelper.inflateView(viewGroup, R.layout.item_lisence_record, viewGroup, false);
        LisenceRecordViewHolder lisenceRecordViewHolder = new LisenceRecordViewHolder(inflateView);
        lisenceRecordViewHolder.lisence = inflateView.findViewById(R.id.tv_lisence);
        lisenceRecordViewHolder.device = inflateView.findViewById(R.id.tv_device);
        lisenceRecordViewHolder.subject = inflateView.findViewById(R.id.tv_subject);
        lisenceRecordViewHolder.duration = inflateView.findViewById(R.id.tv_duration);
        lisenceRecordViewHolder.paidTime = inflateView.findViewById(R.id.tv_paid_time);
        lisenceRecordViewHolder.copyIcon = (ImageView) inflateView.findViewById(R.id.iv_copy);
        return lisenceRecordViewHolder;
    }
}
