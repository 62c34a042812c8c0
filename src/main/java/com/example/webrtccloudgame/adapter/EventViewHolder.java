/*
 * Caches the eight views of an event row, each found once by id when the holder is created so
 * binding code can reach them without repeated lookups. Every field is final and is null if the
 * inflated layout lacks that id; checkedImage is the project's SVGImageView and the rest are
 * standard widgets.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout eventLayout;
    public final ImageView endImage;
    public final SVGImageView checkedImage;
    public final TextView priceText;
    public final TextView descriptionText;
    public final TextView nameText;
    public final TextView eventText;
    public final LinearLayout backgroundLayout;
    public EventViewHolder(View view) {
        super(view);
        this.eventLayout = view.findViewById(R.id.ll_event);
        this.endImage = view.findViewById(R.id.iv_end);
        this.checkedImage = view.findViewById(R.id.iv_checked);
        this.priceText = view.findViewById(R.id.tv_price);
        this.descriptionText = view.findViewById(R.id.tv_description);
        this.nameText = view.findViewById(R.id.tv_name);
        this.eventText = view.findViewById(R.id.tv_event);
        this.backgroundLayout = view.findViewById(R.id.ll_bg);
    }
}
